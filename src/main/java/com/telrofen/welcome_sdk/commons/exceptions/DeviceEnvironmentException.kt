package com.telrofen.welcome_sdk.commons.exceptions

/** The device failed one of DeviceEnvironmentChecker's checks (emulator, hooks, virtual environment, root). */
class DeviceEnvironmentException(message: String) : Exception(message)
