/*
 * A numeric pass-code entry widget that draws a horizontal row of SymbolView children, with Space
 * gaps between them, and feeds them digits taken from key events. Key presses are turned into
 * edits of enteredCode. Each assignment to enteredCode notifies the listener and runs updateState,
 * which rebuilds the children when their count differs from PassCodeHelper.codeLength and then
 * copies each character and the focus marker into the symbol views. Changing style or showError
 * removes all children, so the next updateState rebuilds them with the new settings. On attach the
 * view installs its key listener and, after a delay, requests focus and shows the keyboard.
 */
package com.bravirex.sdk_components.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.view.children
import xm.PassCodeHelper
import xm.PassCodeStyles
import xm.SymbolView

internal class PassCodeView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attributes, defStyleAttr) {

    var onChangeListener: OnChangeListener? = null

    var showError: Boolean = false
        set(value) {
            // Returns early when the value is unchanged, so repeated calls do not rebuild the row.
            field.let {
                if (it == value) return
                field = value
            }
            // Emptying the children makes the symbol count differ from the code length, so
            // updateState rebuilds every SymbolView with the new showError value.
            removeAllViews()
            updateState()
        }

    var enteredCode: String = ""
        set(value) {
            // With a code length of 4, assigning "12345" throws before the field, the listener or
            // the display change.
            if (value.length > PassCodeHelper.codeLength(this)) {
                throw IllegalArgumentException("enteredCode=$value is longer than ${PassCodeHelper.codeLength(this@PassCodeView)}")
            }
            field = value
            // Fires on every assignment, even an unchanged value; isCompleted is true only at full
            // length, for example "1234" when the length is 4.
            onChangeListener?.onEnteredCodeChanged(
                value,
                value.length == PassCodeHelper.codeLength(this@PassCodeView),
            )
            updateState()
        }


    var style: Style = PassCodeStyles.defaultStyle(context)
        set(value) {
            // Style is a data class, so a different instance with equal values does not trigger a
            // rebuild.
            if (value == field) return
            field = value
            removeAllViews()
            updateState()
        }

    init {
        orientation = HORIZONTAL
        isFocusable = true
        isFocusableInTouchMode = true

        // The property already holds a default style here, so this assignment rebuilds only when
        // the result differs from it; the updateState call below covers the case where it does
        // not.
        style = if (attributes != null) {
            PassCodeStyles.fromAttributes(attributes = attributes, context = context)
        } else {
            PassCodeStyles.defaultStyle(context)
        }
        updateState()

        // In the layout editor, each digit is set through the setter, so the preview shows a full
        // row of zeros.
        if (isInEditMode) repeat(PassCodeHelper.codeLength(this)) {
            enteredCode += "0"
        }
    }

    private fun appendDigit(digit: Char) {
        // Extra digits on a full code are dropped here, so typing can never reach the setter's
        // length exception.
        if (enteredCode.length == PassCodeHelper.codeLength(this)) return
        enteredCode += digit.toString()
    }

    private fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        // Only presses are handled; key-up events return false and are not consumed.
        if (event.action != KeyEvent.ACTION_DOWN) return false

        when {
            // The key character map turns the key code into its digit character. Numpad digit
            // codes fall outside the range checked by isDigitKey and reach the else branch.
            isDigitKey(event) -> appendDigit(event.keyCharacterMap.getNumber(keyCode))
            event.keyCode == KeyEvent.KEYCODE_DEL -> deleteLastSymbol()
            event.keyCode == KeyEvent.KEYCODE_ENTER -> PassCodeHelper.onEnterPressed(this)
            else -> return false
        }
        return true
    }

    private fun isDigitKey(event: KeyEvent): Boolean {
        return event.keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9
    }

    private fun deleteLastSymbol() {
        if (enteredCode.isEmpty()) return
        enteredCode = enteredCode.dropLast(1)
    }

    /**
     * Filters out the Space spacers, so an index in this sequence is the position of a code
     * symbol.
     */
    private fun getSymbolSubviews(): Sequence<SymbolView> {
        return children.filterIsInstance<SymbolView>()
    }

    /**
     * Builds one SymbolView per code position with a Space between neighbours; a length of 4 gives
     * 7 children: S, gap, S, gap, S, gap, S. Style and showError are read only here.
     */
    private fun rebuildSymbolViews() {
        removeAllViews()
        repeat(PassCodeHelper.codeLength(this)) { index ->
            addView(
                SymbolView(
                    context = context,
                    style = style.symbolViewStyle,
                    showError = showError,
                ),
            )

            if (index < PassCodeHelper.codeLength(this) - 1) {
                addView(
                    Space(context).apply {
                        // The gap sets only the width; the height is zero.
                        layoutParams = ViewGroup.LayoutParams(style.symbolsSpacing, 0)
                    },
                )
            }
        }
    }

    fun clear() {
        enteredCode = ""
    }

    fun clearError() {
        showError = false
    }

    fun showErrorState() {
        showError = true
    }

    private fun updateState() {
        if (PassCodeHelper.codeLength(this) != getSymbolSubviews().count()) {
            rebuildSymbolViews()
        }

        val viewsCode = getSymbolSubviews().map { symbolView -> symbolView.symbol }
            .filterNotNull()
            .joinToString("")

        // For "12" with 4 symbols, slots 0 and 1 show '1' and '2', slot 2 gets focus, and slot 3
        // is empty. When the code is full, no index equals the length, so no slot is focused.
        if (enteredCode != viewsCode) {
            getSymbolSubviews().forEachIndexed { index, symbolView ->
                symbolView.inFocus = index == enteredCode.length
                symbolView.symbol = enteredCode.getOrNull(index)
            }
            return
        }

        // When the display already matches an empty code, for example right after a rebuild, the
        // first slot is marked focused and redrawn.
        if (enteredCode.isEmpty()) {
            getSymbolSubviews()
                .first()
                .apply {
                    inFocus = true
                    invalidate()
                }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnKeyListener { _, keyCode, event ->
            handleKeyEvent(keyCode, event)
        }
        // Focus and the keyboard wait 500 ms after attach.
        postDelayed(
            {
                requestFocus()
                PassCodeHelper.showKeyboard(this)
            },
            500L,
        )
    }

    /**
     * Returning true tells the framework that this view accepts text input, so an input method can
     * connect to it.
     */
    override fun onCheckIsTextEditor(): Boolean {
        return true
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // Asks the input method for a numeric keyboard with a Done action.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE
        return BaseInputConnection(this, false)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // The keyboard is shown only if the view actually took focus.
            if (requestFocus()) {
                PassCodeHelper.showKeyboard(this)
            }
        }
        return super.onTouchEvent(event)
    }

    fun interface OnChangeListener {
        fun onEnteredCodeChanged(
            enteredCode: String,
            isCompleted: Boolean,
        )
    }

    data class Style(
        val codeLength: Int,
        val symbolsSpacing: Int,
        val symbolViewStyle: SymbolView.Style,
    )
}
