package com.telrofen.welcome_sdk.modules

/**
 * The selfie capture module.
 */
class SelfieScan : BaseModule(Modules.SELFIE) {
    enum class FaceAuthMode
}
