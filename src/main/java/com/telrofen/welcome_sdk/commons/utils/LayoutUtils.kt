/*
 * Converts between dp and pixels. The px-to-dp direction divides by the screen density, so 48 px
 * at density 3 gives 16 dp.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import com.telrofen.welcome_sdk.commons.ui.otp.Utils

object LayoutUtils {

    @JvmStatic
    fun convertDpToPx(context: Context, dp: Float): Float = Utils.dpToPx(context, dp)

    @JvmStatic
    fun convertPxToDp(context: Context, px: Float): Float = px / context.resources.displayMetrics.density
}
