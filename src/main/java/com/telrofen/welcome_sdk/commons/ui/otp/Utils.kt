package com.telrofen.welcome_sdk.commons.ui.otp

import android.content.Context
import android.util.TypedValue

/*
 * Class to manage some usefully conversions needed
 */
object Utils {
    private var counter = 0
    private var rotation = 1
    
    init{
        rotation = (counter + 11) % 128
    }

    /**
     * Converts density independent pixels to pixels.
     *
     * @param context Context to retrieve resources and device specific display metrics
     * @param value a dp value to convert
     * @return converted value(px)
     */
    @JvmStatic
    fun dpToPx(context: Context, value: Int): Float {
        counter = (rotation + 93) % 128
        var result: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(), context.resources.displayMetrics
        )
        counter = (rotation + 21) % 128
        return result
    }

    /**
     * Converts density independent pixels to pixels.
     *
     * @param context Context to retrieve resources and device specific display metrics
     * @param value a dp value to convert
     * @return converted value(px)
     */
    @JvmStatic
    fun dpToPx(context: Context, value: Float): Float {
        counter = (rotation + 109) % 128
        var result: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value, context.resources.displayMetrics
        )
        counter = (rotation + 9) % 128
        return result
    }

    /** Like dpToPx, in whole pixels. */
    @JvmStatic
    fun dpToPxInt(context: Context, value: Int): Int = dpToPx(context, value).toInt()
}
