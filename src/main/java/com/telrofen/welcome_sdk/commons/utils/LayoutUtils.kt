package com.telrofen.welcome_sdk.commons.utils

import android.content.Context

object LayoutUtils {

    @JvmStatic
    fun convertDpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun convertPxToDp(context: Context, px: Float): Float = px / context.resources.displayMetrics.density
}
