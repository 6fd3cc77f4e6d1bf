package styling

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

/** Applies a text style's appearance (size, colour, font) to a text view. */
object TextStyleApplier {
    @JvmStatic
    fun applyStyle(view: TextView, @StyleRes style: Int) {
        TextViewCompat.setTextAppearance(view, style)
    }
}
