package com.telrofen.welcome_sdk.modules

/**
 * The selfie capture module.
 */
class SelfieScan : BaseModule() {
    enum class FaceAuthMode
}
