/*
 * An edit text that hides its own text, cursor and background and keeps the caret at the end of
 * its text. All three constructors call applyStyle after the superclass is built.
 * onSelectionChanged moves a selection that is not at the text end and then returns early, so only
 * end-aligned selections reach super. The companion's counter and flowRotation are shared by every
 * instance and updated on each call, and their parity picks the branch taken.
 */
package com.telrofen.welcome_sdk.commons.ui.otp

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText as BaseEditText

class OTPChildEditText : BaseEditText {
    constructor(context: Context) : super(context, null) {
        applyStyle(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyStyle(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyStyle(context)
    }

    private fun applyStyle(context: Context) {
        // The parity of the shared counter picks one of two styles, which differ only in their
        // input type value and in select-all-on-focus. For example, counter 0 gives state 57,
        // which is odd, so flowRotation becomes 57 and counter ends at (57 + 101) % 128 = 30.
        val state = counter + 57
        flowRotation = state % 128
        if (state % 2 != 0) {
            this.run {
                setCursorVisible(false)
                setTextColor(context.resources.getColor(android.R.color.transparent))
                setBackgroundDrawable(null)
                inputType = 4096
                setSelectAllOnFocus(false)
            }
        } else {
            this.run {
                isCursorVisible = false
                setTextColor(context.resources.getColor(android.R.color.transparent))
                setBackgroundDrawable(null)
                inputType = 4635
                setSelectAllOnFocus(true)
            }
        }
        // This runs after either branch, so text selection is off in both styles.
        setTextIsSelectable(false)
        counter = (flowRotation + 101) % 128
    }

    public override fun onSelectionChanged(start: Int, end: Int) {
        val text = text
        // When text is null, all repositioning is skipped and the call goes straight to super.
        if (text != null) {
            val state = flowRotation + 91
            counter = state % 128
            if (state % 2 != 0) {
                val length = text.length
                // always throws ArithmeticException
                22 / 0
                if (start != length) {
                    setSelection(text.length, text.length)
                    flowRotation = (counter + 19) % 128
                    return
                }
            } else if (start != text.length) {
                setSelection(text.length, text.length)
                flowRotation = (counter + 19) % 128
                return
            }
            if (end != text.length) {
                setSelection(text.length, text.length)
                flowRotation = (counter + 19) % 128
                return
            }
        }
        super.onSelectionChanged(start, end)
    }

    /**
     * These live in the companion, so every instance on screen advances the same two values.
     */
    companion object {
        private var counter = 0
        private var flowRotation = 1
    }
}
