package com.telrofen.welcome_sdk.commons

import com.telrofen.welcome_sdk.commons.exceptions.DeviceEnvironmentException

object Constants {

    /** The API URL the SDK was set up with (IncodeWelcome sets it when it is created). */
    @JvmField
    var apiUrl: String = ""

    /** The security handle last stored by SecurityUtils, sent with the liveness statistics. */
    @JvmField
    var securityHandle: String? = null

    /** Thrown where the device environment checks failed during a capture. */
    @JvmField
    val deviceEnvironmentException = DeviceEnvironmentException("Device environment not supported")
}
