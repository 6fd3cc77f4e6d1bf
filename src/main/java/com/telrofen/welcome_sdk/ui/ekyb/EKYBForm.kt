package com.telrofen.welcome_sdk.ui.ekyb

/** The business details of the EKYB checks, sent as they are. */
class EKYBForm
