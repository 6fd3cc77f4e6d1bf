package utils

import android.content.Context
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager

private const val CLICK_DEBOUNCE_MILLIS = 600L

fun dpToPx(context: Context, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

/**
 * Clicks that come within CLICK_DEBOUNCE_MILLIS of the last one handled are dropped, so a double
 * tap starts one action.
 */
fun View.setDebouncedClickListener(onClick: (View) -> Unit) {
    var lastClick: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick.let { it == null || now - it >= CLICK_DEBOUNCE_MILLIS }) {
            lastClick = now
            onClick(view)
        }
    }
}

fun View.hideKeyboard() {
    context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(windowToken, 0)
}
