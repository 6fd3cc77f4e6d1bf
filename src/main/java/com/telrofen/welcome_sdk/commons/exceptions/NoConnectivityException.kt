package com.telrofen.welcome_sdk.commons.exceptions

import java.io.IOException

/** Thrown by ConnectivityInterceptor when a request is made while the device has no network. */
class NoConnectivityException : IOException()
