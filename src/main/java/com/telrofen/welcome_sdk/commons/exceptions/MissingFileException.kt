package com.telrofen.welcome_sdk.commons.exceptions

import java.io.IOException

/** A stored file that a delayed-onboarding upload needs is gone or cannot be read. */
class MissingFileException(cause: Throwable? = null) : IOException(cause)
