package com.telrofen.welcome_sdk.modules

/**
 * The module that processes the captured ID on the server.
 */
class ProcessId : BaseModule(Modules.PROCESS_ID)
