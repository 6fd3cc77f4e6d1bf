/*
 * Stand-in for Play Services Vision's Frame (play-services-vision, not served): the image a detector looks at.
 */
package com.google.android.gms.vision

import android.graphics.Bitmap

class Frame private constructor(val bitmap: Bitmap) {

    class Builder {
        private var bitmap: Bitmap? = null

        fun setBitmap(bitmap: Bitmap) = apply { this.bitmap = bitmap }

        fun build() = Frame(bitmap!!)
    }
}
