package display

import android.content.Context
import kotlin.math.roundToInt
import utils.dpToPx

/**
 * [dp] in whole pixels of this context's display.
 */
fun Context.px(dp: Float): Int = dpToPx(this, dp).roundToInt()
