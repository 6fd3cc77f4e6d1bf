/*
 * A text view that wraps whatever text it holds in one UnderlineSpan covering its full length, and
 * reapplies it after every text change through a TextWatcher. Setting the underlined text fires
 * the watcher again, and the applyingUnderline flag stops that loop.
 */
package com.bravirex.sdk_components.widget

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

internal class UnderlineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Read only when the span is applied: setting it to false leaves text that is already
     * underlined unchanged, and later text stays plain.
     */
    var underline: Boolean = true

    // Set while the underlined text is being applied, so the text watcher does not recurse
    private var applyingUnderline = false

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (applyingUnderline) return
                applyUnderline()
            }
        })
        // Underlines any text already set from the layout attributes during construction.
        applyUnderline()
    }

    private fun applyUnderline() {
        if (applyingUnderline || !underline) return
        applyingUnderline = true
        val spannableString = SpannableString(text)
        // Text "Terms" gets a span from 0 to 5, that is, the whole string.
        spannableString.setSpan(
            UnderlineSpan(), 0, spannableString.length
            , 0
        )
        // This assignment triggers afterTextChanged, which returns at once because the flag is
        // still set.
        text = spannableString
        applyingUnderline = false
    }
}
