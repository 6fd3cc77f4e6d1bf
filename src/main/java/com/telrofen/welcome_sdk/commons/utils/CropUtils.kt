package com.telrofen.welcome_sdk.commons.utils

/** Cropping of camera frames to the part a screen shows. */
object CropUtils {

    /** The part of a camera frame a screen shows, in frame pixels. */
    class CropDimension(val left: Int, val top: Int, val width: Int, val height: Int)
}
