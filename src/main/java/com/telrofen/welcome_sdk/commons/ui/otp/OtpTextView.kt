/*
 * A one-time-code entry widget. A single OTPChildEditText receives all typed input and sits in
 * this FrameLayout beneath a LinearLayout row of ItemView boxes, one box per code character. Input
 * passes three filters: a per-character pattern check, a length cap and upper-casing. A
 * TextWatcher then notifies otpListener, copies each character into its box and highlights the box
 * at the current text length. Box count, size and margins come from styled attributes read once
 * during construction, and a length of zero or less throws instead of building boxes. Companion
 * helpers build strings through reflectively found static methods whose Method objects are cached
 * in MethodCache under integer keys.
 */
package com.telrofen.welcome_sdk.commons.ui.otp

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.MethodCache

import com.telrofen.welcome_sdk.R.styleable as StyleableResources

import java.lang.reflect.Method
import java.util.regex.Pattern

class OtpTextView : FrameLayout {
    /**
     * The boxes only mirror this field's text; otp and setOTP(String) read and write this field
     * directly.
     */
    private lateinit var otpEditText: OTPChildEditText
    /**
     * Set to an empty list in buildItemViews before any box is added; every helper still
     * null-checks it before use.
     */
    private var itemViews: MutableList<ItemView>? = null
    /**
     * Both the number of boxes and the maximum number of characters the edit text accepts.
     */
    private var length = 0
    /**
     * When null, text changes still update the boxes and highlight, but no one is notified.
     */
    var otpListener: OTPListener? = null

    constructor(context: Context) : super(context) {
        // The edit text must exist before initAttributes, because buildItemViews attaches filters
        // and the watcher to it.
        this.otpEditText = OTPChildEditText(this.context)
        this.initAttributes(null as AttributeSet?)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.otpEditText = OTPChildEditText(this.context)
        this.initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.otpEditText = OTPChildEditText(this.context)
        this.initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // buildItemViews reads dimensions from this array, so all reading must finish before
        // recycle on the next lines.
        val typedArray = this.context.obtainStyledAttributes(attrs, StyleableResources.onboard_sdk_OtpTextView)
        this.readAttributes(typedArray, attrs)
        typedArray.recycle()
    }

    private fun readAttributes(attributeArray: TypedArray, attrs: AttributeSet?) {
        // Defaults to 4 boxes when the attribute is absent.
        this.length = attributeArray.getInt(StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_length, 4)
        this.buildItemViews(attributeArray, attrs)
    }

    private fun buildItemViews(attrs: TypedArray, attributeSet: AttributeSet?) {
        this.itemViews = ArrayList()
        if (this.length > 0) {
            val text = attrs.getString(StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_otp)
            // Width and height default to 48dp, converted to pixels and truncated to whole pixels.
            val width = attrs.getDimension(StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_width, Utils.dpToPx(this.context, 48)).toInt()
            val height = attrs.getDimension(StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_height, Utils.dpToPx(this.context, 48)).toInt()
            // Defaults to -1dp, a negative value, so an unset box_margin falls through to the
            // per-side margins. For example, box_margin 8dp applies 8dp on all four sides, and an
            // unset one gives 4dp per side unless overridden. A margin of exactly zero also uses
            // the per-side values.
            val margin = attrs.getDimension(StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_box_margin, Utils.dpToPx(this.context, -1)).toInt()
            val marginLeft = attrs.getDimension(StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_box_margin_left, Utils.dpToPx(this.context, 4)).toInt()
            val marginRight = attrs.getDimension(StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_box_margin_right, Utils.dpToPx(this.context, 4)).toInt()
            val marginTop = attrs.getDimension(StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_box_margin_top, Utils.dpToPx(this.context, 4)).toInt()
            val marginBottom = attrs.getDimension(StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_box_margin_bottom, Utils.dpToPx(this.context, 4)).toInt()
            val lllp = LinearLayout.LayoutParams(width, height)
            if (margin > 0) {
                lllp.setMargins(margin, margin, margin, margin)
            } else {
                lllp.setMargins(marginLeft, marginTop, marginRight, marginBottom)
            }
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            val otpEditTextParams = LinearLayout.LayoutParams(-1, -2)
            otpEditTextParams.gravity = Gravity.CENTER
            // Filters run in this order. The character check rejects a whole inserted chunk if any
            // character fails, so pasting four characters with one bad character inserts nothing.
            // LengthFilter then trims input past `length`, for example a fifth character with
            // length 4.
            this.otpEditText.filters = arrayOf(createFilter(), InputFilter.LengthFilter(this.length), InputFilter.AllCaps())
            // Attached before the initial setOTP below, so that initial text reaches the boxes
            // through the watcher.
            this.addTextWatcher(this.otpEditText)
            this.addView(this.otpEditText, otpEditTextParams)
            val llp = LinearLayout.LayoutParams(-1, -2)
            val linearLayout = LinearLayout(this.context)
            this.addView(linearLayout, llp)
            // Every box shares the same layout params and starts in view state 0.
            for (i in 0 until this.length) {
                val itemView = ItemView(this.context, attributeSet)
                itemView.setViewState(0)
                linearLayout.addView(itemView, i, lllp)
                if (this.itemViews != null) {
                    this.itemViews!!.add(itemView)
                }
            }

            // A missing otp attribute still goes through setText(""), which lets the watcher blank
            // the boxes and highlight the first one at index 0.
            if (text != null) {
                this.setOTP(text)
            } else {
                this.setOTP("")
            }

        } else {
            // A non-positive length builds the exception message into a one-slot holder and aborts
            // construction.
            val messageHolder = arrayOfNulls<Any>(1)
            decodeString(Color.rgb(0, 0, 0) + 16777419, "",
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 41, false, View.resolveSize(0, 0) + 11, messageHolder)
            throw IllegalStateException((messageHolder[0] as String).intern())
        }
    }

    /**
     * Read from the edit text, not from the boxes.
     */
    val otp: String
        get() = this.otpEditText.text.toString()

    fun setImeOptions(imeOption: Int) {
        this.otpEditText.imeOptions = imeOption
    }

    /**
     * Only updates the boxes, never the edit text. Characters past the box count are ignored and
     * missing positions are blanked, so "12" with 4 boxes gives "1", "2", "", "".
     */
    fun setOTP(otpText: CharSequence) {
        if (this.itemViews != null) {
            for (i in this.itemViews!!.indices) {
                if (i < otpText.length) {
                    this.itemViews!![i].setText(otpText[i].toString())
                } else {
                    this.itemViews!![i].setText("")
                }
            }
        }
    }

    /**
     * A String argument resolves to this more specific overload, so it writes the edit text and
     * the watcher later calls the CharSequence overload.
     */
    fun setOTP(otpText: String) {
        this.otpEditText.setText(otpText)
    }

    fun setOnEditorActionListener(onEditorActionListener: TextView.OnEditorActionListener) {
        this.otpEditText.setOnEditorActionListener(onEditorActionListener)
    }

    /**
     * The same listener is installed on both the container and the inner edit text.
     */
    override fun setOnTouchListener(onTouchListener: View.OnTouchListener) {
        super.setOnTouchListener(onTouchListener)
        this.otpEditText.setOnTouchListener(onTouchListener)
    }

    /**
     * Clears the entered text; the watcher then blanks every box and moves the highlight to the
     * first box.
     */
    fun refreshSelection() {
        clearText(arrayOf<Any?>(this))
    }

    fun requestOtpFocus() {
        this.otpEditText.requestFocus()
    }

    private fun addTextWatcher(editText: OTPChildEditText) {
        val view = this
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // The listener hears every change first and gets onOTPComplete only when the length
            // equals the box count. The boxes and highlight are then updated from the same text.
            // With 4 boxes, typing the fourth character gives s.length 4, so onOTPComplete("1234")
            // fires and the selection index is 4.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val listener = otpListener
                if (listener != null) {
                    listener.onInteractionListener()
                    if (s.length == getLength(view)) {
                        listener.onOTPComplete(s.toString())
                    }
                }

                setOTP(s)
                val selectedIndex = s.length
                updateSelection(view, selectedIndex)
            }

            override fun afterTextChanged(editable: Editable) {}

        })
    }

    companion object {
        /**
         * Only read by decodeMethodName after its first byte; both shown calls return before that
         * read.
         */
        private val methodNameData: ByteArray? = byteArrayOf()
        /**
         * Passed unchanged as the second int argument on every call to the method cached under
         * 680585460.
         */
        private val keySeed = -1981027817

        // The method cached under 836327731 advances state.index, which ends both loops.
        private fun decodeString(offset: Int, encoded: String, length: Int, reverse: Boolean, shift: Int, result: Array<Any?>) {
            // Each character is shifted by offset, passed through a cached static (int, int)
            // method together with keySeed, and the returned char replaces it.
            val chars = encoded.toCharArray()
            val state = DecodeState()
            var data = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.value = chars[state.index]
                val code = (offset + state.value.code).toChar()
                data[state.index] = code
                val newChar = try {
                    // The Method is looked up and cached once under this key; later calls reuse
                    // the cached object.
                    var charMethod = MethodCache.methodCache.get(680585460)
                    if (charMethod == null) {
                        val decoderClass = MethodCache.loadClass(View.getDefaultSize(0, 0).toChar(),
                                82 - java.lang.Long.signum(SystemClock.elapsedRealtime()),
                                2681 - Gravity.getAbsoluteGravity(0, 0)) as Class<*>
                        val nameHolder = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 1, 0, nameHolder)
                        charMethod = decoderClass.getMethod(nameHolder[0] as String,
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        MethodCache.methodCache.put(680585460, charMethod)
                    }
                    (charMethod as Method).invoke(null, code.code, keySeed) as Char
                } catch (throwable: Throwable) {
                    // Reflection wraps exceptions thrown by the target, so the cause is rethrown
                    // when present to surface the real failure.
                    throw throwable.cause ?: throwable
                }
                data[state.index] = newChar
                try {
                    var stepMethod = MethodCache.methodCache.get(836327731)
                    if (stepMethod == null) {
                        val stepClass = MethodCache.loadClass((java.lang.Long.signum(SystemClock.uptimeMillis()) - 1).toChar(),
                                41 - java.lang.Long.signum(Process.getElapsedCpuTime()),
                                1987 - KeyEvent.keyCodeFromString("")) as Class<*>
                        val nameHolder = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 0, 0, nameHolder)
                        stepMethod = stepClass.getMethod(nameHolder[0] as String, Any::class.java, Any::class.java)
                        MethodCache.methodCache.put(836327731, stepMethod)
                    }
                    (stepMethod as Method).invoke(null, state, state)
                } catch (throwable: Throwable) {
                    throw throwable.cause ?: throwable
                }
            }
            // Rotates left by shift. For length 5, "abcde" with shift 2 becomes "cdeab":
            // copy[2..4] moves to the front and copy[0..1] to the end.
            if (shift > 0) {
                state.offset = shift
                val copy = CharArray(length)
                System.arraycopy(data, 0, copy, 0, length)
                System.arraycopy(copy, 0, data, length - state.offset, state.offset)
                System.arraycopy(copy, state.offset, data, 0, length - state.offset)
            }
            // Writes the characters back to front into a new array, advancing state.index through
            // the same cached step method as the first loop.
            if (reverse) {
                val data2 = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    data2[state.index] = data[length - state.index - 1]
                    try {
                        var stepMethod = MethodCache.methodCache.get(836327731)
                        if (stepMethod == null) {
                            val stepClass = MethodCache.loadClass(Color.green(0).toChar(),
                                    (ViewConfiguration.getEdgeSlop() shr 16) + 40,
                                    1987 - TextUtils.getTrimmedLength("")) as Class<*>
                            val nameHolder = arrayOfNulls<Any>(1)
                            decodeMethodName(0, 0, 0, nameHolder)
                            stepMethod = stepClass.getMethod(nameHolder[0] as String, Any::class.java, Any::class.java)
                            MethodCache.methodCache.put(836327731, stepMethod)
                        }
                        (stepMethod as Method).invoke(null, state, state)
                    } catch (throwable: Throwable) {
                        throw throwable.cause ?: throwable
                    }
                }
                data = data2
            }
            // The result is returned through the caller's one-slot holder rather than as a return
            // value.
            result[0] = String(data)
        }

        private fun decodeMethodName(offsetSeed: Int, startSeed: Short, lengthSeed: Short, result: Array<Any?>) {
            // Both shown calls pass lengthSeed 0, giving a one-character name, so the loop returns
            // after writing the first byte.
            val length = lengthSeed * 4 + 1
            val data = methodNameData
            var value = 116 - startSeed * 3
            var position = 3 - offsetSeed * 4
            val bytes = ByteArray(length)
            var count = 0
            // A null table changes the starting value to position minus value.
            if (data == null) {
                value = position + -value
            }
            while (true) {
                // Each later byte is the previous value minus the table entry just after the
                // current position.
                position++
                bytes[count] = value.toByte()
                if (++count == length) {
                    // Each byte is widened to a char with a zero high byte
                    result[0] = String(CharArray(length) { (bytes[it].toInt() and 0xFF).toChar() })
                    return
                }
                value += -data!![position]
            }
        }

        /**
         * Arguments arrive as [view, index]. The box at index gets state 1 and every other box
         * gets state 0.
         */
        private fun applySelection(args: Array<Any?>): Any? {
            val view = args[0] as OtpTextView
            val id = (args[1] as Number).toInt()
            if (view.itemViews != null) {
                for (i in view.itemViews!!.indices) {
                    if (i == id) {
                        view.itemViews!![i].setViewState(1)
                    } else {
                        view.itemViews!![i].setViewState(0)
                    }
                }

                // When every box is filled, the last one stays highlighted
                if (id == view.itemViews!!.size) {
                    view.itemViews!![view.itemViews!!.size - 1].setViewState(1)
                }
            }

            return null
        }

        private fun clearText(args: Array<Any?>): Any? {
            val view = args[0] as OtpTextView
            // Clearing goes through the Editable, so the watcher fires just as it does for typing.
            view.otpEditText.text?.clear() ?: return null
            return null
        }

        private fun createFilter(): InputFilter {
            // Follows the InputFilter contract: null keeps the source unchanged and an empty
            // string drops it.
            return InputFilter { source, start, end, dest, dstart, dend ->
                filterCharacters(source, start, end, dest, dstart, dend)
            }
        }

        /**
         * The pattern string is rebuilt and compiled for each character. Each character must match
         * the whole pattern on its own, and the first failure rejects the entire source range.
         */
        private fun filterCharacters(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            for (i in start until end) {
                val patternHolder = arrayOfNulls<Any>(1)
                decodeString(195 - Color.argb(0, 0, 0, 0), "",
                        65 - TextUtils.getOffsetBefore("", 0), false, (ViewConfiguration.getScrollBarSize() shr 8) + 54, patternHolder)
                if (!Pattern.compile((patternHolder[0] as String).intern())
                                .matcher(source[i].toString())
                                .matches()
                ) {
                    return ""
                }
            }

            return null
        }

        /**
         * Gives the watcher's object expression the box count of the view it was attached to.
         */
        private fun getLength(view: OtpTextView): Int {
            return view.length
        }

        /**
         * Packs the view and index into the argument array that applySelection expects.
         */
        private fun updateSelection(view: OtpTextView, selectedIndex: Int) {
            applySelection(arrayOf<Any?>(view, selectedIndex))
        }
    }
}
