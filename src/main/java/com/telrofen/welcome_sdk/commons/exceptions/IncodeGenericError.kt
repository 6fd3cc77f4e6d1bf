package com.telrofen.welcome_sdk.commons.exceptions

/** An error known only by its message. */
class IncodeGenericError(message: String?) : Exception(message)
