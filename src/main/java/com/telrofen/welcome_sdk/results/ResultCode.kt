package com.telrofen.welcome_sdk.results

/**
 * How a module ended; every result published on an IncodeWelcome bus carries one.
 */
enum class ResultCode {
    SUCCESS,
    ERROR,
    USER_CANCELLED,
    EMULATOR_DETECTED
}
