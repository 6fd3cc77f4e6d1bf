package com.telrofen.welcome_sdk.commons.utils

object RecogKitUtils {

    /** Whether the full recognition kit (face recognition, liveness, attributes) ships with the host app. */
    @JvmStatic
    fun isFullRecogKitAvailable(): Boolean =
        try {
            Class.forName("com.telrofen.recogkitandroid.RecogKitAndroid")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
}
