package com.telrofen.welcome_sdk.ui.ekyc

/** The customer details of the EKYC checks, sent as they are. */
class EKYCForm
