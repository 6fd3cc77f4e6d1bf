/*
 * Draws one box of a code-entry row as a FrameLayout with a centred TextView and, when enabled, a
 * bar View pinned to the bottom. All styling is read once from the onboard_sdk_OtpTextView
 * attributes during construction, which also creates both child views. setText and setViewState
 * only reuse the stored fields and views, changing the shown character or hidden-mode background
 * and swapping the bar colour and box background among four state codes. A private companion
 * helper builds the font-failure log message through methods found by reflection and cached in
 * CipherRuntime.
 */
package com.telrofen.welcome_sdk.commons.ui.otp

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.TextView
import com.telrofen.welcome_sdk.CipherRuntime
import com.telrofen.welcome_sdk.CipherState
import androidx.core.content.res.ResourcesCompat as ResourceLoader
import java.lang.reflect.Method
import timber.log.Timber as Logger
import timber.log.Timber.Tree as Sink
import com.telrofen.welcome_sdk.R.color as ColorResources
import com.telrofen.welcome_sdk.R.drawable as DrawableResources
import com.telrofen.welcome_sdk.R.font as FontResources
import com.telrofen.welcome_sdk.R.styleable as StyleableResources

class ItemView : FrameLayout {

  /**
   * Set during construction and not replaced afterwards.
   */
  private var textView: TextView? = null
  /**
   * Background resource ids and bar colour ints, one pair per state, picked by setViewState.
   */
  private var inactiveBoxBackground = 0
  private var activeBoxBackground = 0
  private var successBoxBackground = 0
  private var errorBoxBackground = 0
  private var activeBarColor = 0
  private var successBarColor = 0
  private var inactiveBarColor = 0
  private var errorBarColor = 0
  private var hideOtp = false
  private var hiddenDrawable = 0
  private var hiddenBackground = 0
  /**
   * Stays null when bar_enabled is false, so the bar calls in setViewState do nothing then.
   */
  private var bar: View? = null

  constructor(context: Context) : super(context) {
    initAttributes(null)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initAttributes(attrs)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    initAttributes(attrs)
  }

  private fun initAttributes(attrs: AttributeSet?) {
    // The TypedArray is recycled right after reading and must not be touched after that.
    val typedArray = context.obtainStyledAttributes(attrs, StyleableResources.onboard_sdk_OtpTextView)
    readStyleAttributes(typedArray)
    typedArray.recycle()
  }

  private fun readStyleAttributes(typedArray: TypedArray) {
    // Despite its name this 2dp value is only used as the default bar height.
    val barMarginLeftDefaultValue =
      Utils.dpToPx(context, 2f)
    val textSizeDefaultValue =
      Utils.dpToPx(context, 24f)
    val colorResId =
      typedArray.getColor(
        StyleableResources.onboard_sdk_OtpTextView_android_textColor,
        ResourceLoader.getColor(context.resources, android.R.color.black, null)
      )
    val barHeight =
      typedArray.getDimension(
        StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_bar_height,
        barMarginLeftDefaultValue
      )
    // Defaults to 0, which means the per-side margins below apply.
    val barMargin =
      typedArray.getDimension(
        StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_bar_margin,
        Utils.dpToPxInt(context, 0).toFloat()
      )
    // These per-side defaults are 2 raw pixels, not dp, because the literal goes straight to
    // getDimension.
    val barMarginBottom =
      typedArray.getDimension(
        StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_bar_margin_bottom,
        2f
      )
    val barMarginRight =
      typedArray.getDimension(
        StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_bar_margin_right,
        2f
      )
    val barMarginLeft =
      typedArray.getDimension(
        StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_bar_margin_left,
        2f
      )
    val barMarginTop =
      typedArray.getDimension(
        StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_bar_margin_top,
        2f
      )
    hideOtp =
      typedArray.getBoolean(
        StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_hide_otp,
        false
      )
    hiddenDrawable =
      typedArray.getResourceId(
        StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_hide_otp_drawable,
        DrawableResources.onboard_sdk_bg_otp
      )
    hiddenBackground = ResourceLoader.getColor(context.resources, android.R.color.transparent, null)
    val barEnabled =
      typedArray.getBoolean(
        StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_bar_enabled,
        false
      )
    val textSize =
      typedArray.getDimension(
        StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_otp_text_size,
        textSizeDefaultValue
      )
    // Each state background below falls back to this one, so setting only this attribute gives all
    // four states the same box.
    val boxBackground =
      typedArray.getResourceId(
        StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_otp_box_background,
        ResourceLoader.getColor(context.resources, android.R.color.transparent, null)
      )
    activeBoxBackground =
      typedArray.getResourceId(
        StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_otp_box_background_active,
        boxBackground
      )
    inactiveBoxBackground =
      typedArray.getResourceId(
        StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_otp_box_background_inactive,
        boxBackground
      )
    successBoxBackground =
      typedArray.getResourceId(
        StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_otp_box_background_success,
        boxBackground
      )
    errorBoxBackground =
      typedArray.getResourceId(
        StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_otp_box_background_error,
        boxBackground
      )
    activeBarColor =
      typedArray.getColor(
        StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_bar_active_color,
        ResourceLoader.getColor(context.resources, android.R.color.black, null)
      )
    inactiveBarColor =
      typedArray.getColor(
        StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_bar_inactive_color,
        ResourceLoader.getColor(context.resources, ColorResources.onboard_sdk_IconColorDisabled, null)
      )
    errorBarColor =
      typedArray.getColor(
        StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_bar_error_color,
        ResourceLoader.getColor(context.resources, ColorResources.onboard_sdk_state_destructive, null)
      )
    successBarColor =
      typedArray.getColor(
        StyleableResources.onboard_sdk_OtpTextView_onboard_sdk_bar_success_color,
        ResourceLoader.getColor(context.resources, android.R.color.black, null)
      )
    // Initial box look before any setViewState call.
    setBackgroundResource(boxBackground)
    // The text fills the whole box and is centred within it.
    var fl = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    fl.gravity = Gravity.CENTER
    textView = TextView(context)
    textView!!.gravity = Gravity.CENTER
    // getFont throws NotFoundException when the font resource is missing; the failure is only
    // logged, and the TextView keeps its default typeface.
    try {
      val font =
        ResourceLoader.getFont(context, FontResources.onboard_sdk_InputSpecial_FontFamily)
      textView?.typeface = font
    } catch (e: Resources.NotFoundException) {
      val logSink: Sink = Logger.Forest
      // The message text is produced by decode and interned before being logged through Timber's
      // Forest.
      logSink.e(e, decode("", View.MeasureSpec.getMode(0) + 46099).intern())
    }
    textView?.setTextColor(colorResId)
    // PX is used because getDimension already returned pixels; a scaled unit would scale the size
    // a second time.
    textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    addView(textView, fl)
    if (barEnabled) {
      // The bar height is truncated to whole pixels.
      fl = LayoutParams(LayoutParams.MATCH_PARENT, barHeight.toInt())
      fl.gravity = Gravity.BOTTOM
      // A non-zero uniform margin overrides the per-side margins
      fl.leftMargin = (if (barMargin == 0f) barMarginLeft else barMargin).toInt()
      // Example: bar_margin of 8px gives 8 on all four sides; with bar_margin left at 0, each side
      // takes its own value, 2px by default.
      fl.rightMargin = (if (barMargin == 0f) barMarginRight else barMargin).toInt()
      fl.bottomMargin = (if (barMargin == 0f) barMarginBottom else barMargin).toInt()
      fl.topMargin = (if (barMargin == 0f) barMarginTop else barMargin).toInt()
      // Added after the text, so the bar is drawn above the text where they overlap at the bottom.
      bar = View(context)
      addView(bar, fl)
    }
  }

  /**
   * In hidden mode the text is always cleared and only the background shows input: an empty string
   * gets hiddenBackground, any other string (for example "7") gets hiddenDrawable.
   */
  fun setText(text: String) {
    if (!hideOtp) {
      textView?.text = text
    } else {
      textView?.text = ""
      if (text == "") {
        textView?.setBackgroundResource(hiddenBackground)
      } else {
        textView?.setBackgroundResource(hiddenDrawable)
      }
    }
  }

  /**
   * Any code other than 0, 1, 2 or -1 matches no branch and leaves the current look unchanged.
   */
  fun setViewState(state: Int) {
    when (state) {
      // inactive
      0 -> {
        bar?.setBackgroundColor(inactiveBarColor)
        setBackgroundResource(inactiveBoxBackground)
      }
      // active
      1 -> {
        bar?.setBackgroundColor(activeBarColor)
        setBackgroundResource(activeBoxBackground)
      }
      // success
      2 -> {
        bar?.setBackgroundColor(successBarColor)
        setBackgroundResource(successBoxBackground)
      }
      // error
      -1 -> {
        bar?.setBackgroundColor(errorBarColor)
        setBackgroundResource(errorBoxBackground)
      }
    }
  }

  companion object {
    /**
     * Combined with a second fixed constant and XORed into every value produced in the first pass
     * of decode.
     */
    private val cipherKey = 2251950579990800024L
    /**
     * Read by methodName only when it is given a non-zero length.
     */
    private val nameBytes: ByteArray? = byteArrayOf()

    // Decodes an obfuscated string through the reflectively loaded cipher helpers
    private fun decode(encoded: String, key: Int): String {
      // Two passes over the input: the first fills mixed with one value per character from a
      // reflectively invoked method, and the second turns those values back into chars.
      val chars = encoded.toCharArray()
      // The helper methods receive this state object (key and index) as their arguments and may
      // read or change it.
      val state = CipherState()
      state.key = key
      val length = chars.size
      val mixed = LongArray(length)
      state.index = 0
      try {
        // Nothing in the loop body changes state.index directly, so the loop ends only if the
        // invoked advance method moves it forward.
        while (state.index < chars.size) {
          val position = state.index
          // Methods are cached under fixed keys, so loadClass and getMethod run only on the first
          // miss.
          val cache = CipherRuntime.methodCache
          var mixMethod = cache[-1904888598]
          if (mixMethod == null) {
            val maxVolume = AudioTrack.getMaxVolume()
            // The loadClass arguments are built from literals combined with results of platform
            // calls.
            val cipherClass = CipherRuntime.loadClass(
              (17618 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1)).toChar(),
              33 - ExpandableListView.getPackedPositionGroup(0L),
              (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 3459
            ) as Class<*>
            mixMethod = cipherClass.getMethod(
              methodName(-1, 0, 0),
              Int::class.javaPrimitiveType, Any::class.java, Any::class.java
            )
            cache[-1904888598] = mixMethod
          }
          val mixedValue = (mixMethod as Method).invoke(null, chars[position].code, state, state) as Long
          mixed[position] = mixedValue xor (cipherKey xor 0x6ba7f17f6f12e72aL)
          var advanceMethod = cache[-1274062438]
          if (advanceMethod == null) {
            val complexToFraction = TypedValue.complexToFraction(0, 0f, 0f)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val cipherClass = CipherRuntime.loadClass(
              (Color.argb(0, 0, 0, 0) + 59077).toChar(),
              (if (complexToFraction > 0f) 1 else if (complexToFraction == 0f) 0 else -1) + 79,
              1357 - (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1)
            ) as Class<*>
            advanceMethod = cipherClass.getMethod(methodName(-1, 0, 1), Any::class.java, Any::class.java)
            cache[-1274062438] = advanceMethod
          }
          (advanceMethod as Method).invoke(null, state, state)
        }
        // Each mixed Long is cut to Int and then to Char, keeping only its low 16 bits.
        val decoded = CharArray(length)
        // The index is reset so the second pass starts again from the first character.
        state.index = 0
        while (state.index < chars.size) {
          val position = state.index
          decoded[position] = mixed[position].toInt().toChar()
          val cache = CipherRuntime.methodCache
          // Same cache key as the advance method in the first pass, so this lookup normally hits;
          // the fallback builds the loadClass arguments from other platform calls.
          var advanceMethod = cache[-1274062438]
          if (advanceMethod == null) {
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            val cipherClass = CipherRuntime.loadClass(
              (59077 - (Process.myPid() shr 22)).toChar(),
              79 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
              TextUtils.getOffsetAfter("", 0) + 1356
            ) as Class<*>
            advanceMethod = cipherClass.getMethod(methodName(-1, 0, 1), Any::class.java, Any::class.java)
            cache[-1274062438] = advanceMethod
          }
          (advanceMethod as Method).invoke(null, state, state)
        }
        return String(decoded)
      } catch (e: Throwable) {
        // Method.invoke wraps exceptions thrown by the target in InvocationTargetException;
        // rethrowing the cause surfaces the underlying exception, and e itself is rethrown when it
        // has no cause.
        throw e.cause ?: e
      }
    }

    // Builds the name of a cipher helper method from the name table
    private fun methodName(offset: Short, length: Int, seed: Int): String {
      // Starts one before offset + 5, the first table slot read, because position is incremented
      // before each read.
      var position = offset + 4
      val doubled = length * 2
      var value = seed + 118
      val table = nameBytes
      // Byte count is 1 - 2 * length; with the length 0 used by decode this is a single byte.
      val result = ByteArray(1 - doubled)
      // The loop returns once index reaches last, which is 0 for length 0, so one byte is written
      // and the table is never read.
      val last = 0 - doubled
      var index: Int
      if (table == null) {
        // Only when the table is null is the first byte shifted by last.
        value = last + value
        index = 0
      } else {
        index = 0
      }
      while (true) {
        result[index] = value.toByte()
        val next = index + 1
        if (index == last) {
          // Same as the String(byte[], int) constructor with a high byte of 0
          return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
        }
        position++
        value += table!![position]
        index = next
      }
    }
  }
}
