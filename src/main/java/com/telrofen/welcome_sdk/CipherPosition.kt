/*
 * One public Int field, CameraFacing, which starts at 0.
 */
package com.telrofen.welcome_sdk

class CipherPosition {
    @JvmField
    var CameraFacing: Int = 0
}
