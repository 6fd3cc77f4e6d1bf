/*
 * Builds and draws pass code input boxes. PassCodeStyles makes a PassCodeView.Style either from
 * fixed defaults or from a layout's attributes, with each missing attribute taking its default.
 * The style's symbolViewStyle is what each SymbolView measures and draws with: a filled rounded
 * box, a border and an optional digit. A SymbolView is redrawn whenever its symbol or inFocus
 * property is set, but showError is fixed when it is built. PassCodeHelper reads the code length
 * back from the view's style and opens or closes the soft keyboard for it.
 */
package xm

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.bravirex.metamap_sdk.ColorResourceIds
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.widget.PassCodeView
import utils.dpToPx
import utils.hideKeyboard

/**
 * What a PassCodeView does besides laying out its symbols: its code length and the keyboard.
 */
internal object PassCodeHelper {
    /**
     * This is whatever fromAttributes or defaultStyle stored, so it is 6 unless the layout sets
     * pass_code_length.
     */
    fun codeLength(view: PassCodeView): Int = view.style.codeLength

    /**
     * The keyboard is requested with no flags, and the ?. turns the call into a no-op when
     * getSystemService returns null.
     */
    fun showKeyboard(view: PassCodeView) {
        view.context.getSystemService(InputMethodManager::class.java)?.showSoftInput(view, 0)
    }

    /**
     * Enter closes the keyboard; the code is checked once its last digit is typed.
     */
    fun onEnterPressed(view: PassCodeView) = view.hideKeyboard()
}

/**
 * The look of a PassCodeView: from its layout attributes, the SDK's defaults for the others.
 */
internal object PassCodeStyles {
    /**
     * Number of symbols used when a layout gives no pass_code_length.
     */
    private const val DEFAULT_CODE_LENGTH = 6

    /**
     * Sizes are given in dp and converted with the screen density, so at density 2 a symbol is 80
     * by 96 px with 16 px between symbols. Width, height and spacing are truncated to Int, while
     * borders and text size stay Float. A null fontFamily keeps the Paint's default typeface.
     */
    fun defaultStyle(context: Context): PassCodeView.Style = PassCodeView.Style(
        codeLength = DEFAULT_CODE_LENGTH,
        symbolsSpacing = dpToPx(context, 8f).toInt(),
        symbolViewStyle = SymbolView.Style(
            width = dpToPx(context, 40f).toInt(),
            height = dpToPx(context, 48f).toInt(),
            borderWidth = dpToPx(context, 1f),
            borderCornerRadius = dpToPx(context, 4f),
            backgroundColor = ContextCompat.getColor(context, ColorResourceIds.metamap_appearance_background_color),
            borderColor = ContextCompat.getColor(context, ColorResourceIds.metamap_appearance_border_color),
            focusBorderColor = ContextCompat.getColor(context, ColorResourceIds.metamap_appearance_accent_color),
            errorColor = ContextCompat.getColor(context, ColorResourceIds.metamap_appearance_error_color),
            textColor = ContextCompat.getColor(context, ColorResourceIds.metamap_appearance_body_text_color),
            textSize = dpToPx(context, 20f),
            fontFamily = null,
        ),
    )

    /**
     * Every attribute falls back to the same field of defaultStyle, so a layout may override any
     * subset of them. Only fontFamily has no default: when the attribute is absent it is null.
     */
    fun fromAttributes(attributes: AttributeSet, context: Context): PassCodeView.Style {
        val default = defaultStyle(context)
        val symbol = default.symbolViewStyle
        val values = context.obtainStyledAttributes(attributes, R.styleable.PassCodeView)
        // The finally block recycles the TypedArray even if a read throws. The returned Style is
        // fully built before finally runs, so no read ever happens after recycle.
        try {
            // getDimensionPixelSize gives whole pixels for the Int fields, and getDimension keeps
            // fractions for the Float ones.
            return PassCodeView.Style(
                codeLength = values.getInt(R.styleable.PassCodeView_pass_code_length, default.codeLength),
                symbolsSpacing = values.getDimensionPixelSize(R.styleable.PassCodeView_symbols_spacing, default.symbolsSpacing),
                symbolViewStyle = SymbolView.Style(
                    width = values.getDimensionPixelSize(R.styleable.PassCodeView_symbol_width, symbol.width),
                    height = values.getDimensionPixelSize(R.styleable.PassCodeView_symbol_height, symbol.height),
                    borderWidth = values.getDimension(R.styleable.PassCodeView_symbol_border_width, symbol.borderWidth),
                    borderCornerRadius = values.getDimension(
                        R.styleable.PassCodeView_symbol_border_corner_radius, symbol.borderCornerRadius
                    ),
                    backgroundColor = values.getColor(R.styleable.PassCodeView_symbol_background_color, symbol.backgroundColor),
                    borderColor = values.getColor(R.styleable.PassCodeView_symbol_border_color, symbol.borderColor),
                    focusBorderColor = values.getColor(
                        R.styleable.PassCodeView_symbol_focus_border_color, symbol.focusBorderColor
                    ),
                    errorColor = values.getColor(R.styleable.PassCodeView_symbol_error_color, symbol.errorColor),
                    textColor = values.getColor(R.styleable.PassCodeView_symbol_text_color, symbol.textColor),
                    textSize = values.getDimension(R.styleable.PassCodeView_symbol_text_size, symbol.textSize),
                    fontFamily = values.getString(R.styleable.PassCodeView_symbol_font_family),
                ),
            )
        } finally {
            values.recycle()
        }
    }
}

/**
 * One symbol of a pass code: a rounded box with its digit. The box is drawn in the error colour
 * after a wrong code, else in the focus colour where the next digit goes.
 */
internal class SymbolView(
    context: Context,
    private val style: Style,
    private val showError: Boolean,
) : View(context) {

    /**
     * Sizes are in pixels and colours are ARGB ints. onMeasure uses width and height exactly as
     * they are.
     */
    data class Style(
        val width: Int,
        val height: Int,
        val borderWidth: Float,
        val borderCornerRadius: Float,
        val backgroundColor: Int,
        val borderColor: Int,
        val focusBorderColor: Int,
        val errorColor: Int,
        val textColor: Int,
        val textSize: Float,
        val fontFamily: String?,
    )

    /**
     * A null symbol draws only the box and its border.
     */
    var symbol: Char? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * This has an effect only while showError is false.
     */
    var inFocus: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * One Paint is shared by the three draw calls in onDraw, which set its style and colour before
     * each call. textAlign CENTER makes the x passed to drawText the middle of the text.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = this@SymbolView.style.textSize
        this@SymbolView.style.fontFamily?.let { typeface = Typeface.create(it, Typeface.NORMAL) }
    }
    /**
     * The rectangle is reused on every frame instead of being allocated in onDraw.
     */
    private val box = RectF()

    /**
     * The measure specs are ignored: the view always asks for exactly the style's width and
     * height, whatever the parent allows.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        setMeasuredDimension(style.width, style.height)

    override fun onDraw(canvas: Canvas) {
        // A stroke is centred on its path, so insetting by half the border keeps the whole border
        // inside the view. For example, a 2 px border on an 80 by 96 view gives the box 1,1 to
        // 79,95.
        val inset = style.borderWidth / 2
        box.set(inset, inset, width - inset, height - inset)
        // The fill is drawn first so that the border is drawn on top of it.
        paint.style = Paint.Style.FILL
        paint.color = style.backgroundColor
        canvas.drawRoundRect(box, style.borderCornerRadius, style.borderCornerRadius, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = style.borderWidth
        // The error colour wins over focus, so a focused box still shows red after a wrong code.
        paint.color = when {
            showError -> style.errorColor
            inFocus -> style.focusBorderColor
            else -> style.borderColor
        }
        canvas.drawRoundRect(box, style.borderCornerRadius, style.borderCornerRadius, paint)
        symbol?.let {
            paint.style = Paint.Style.FILL
            paint.color = style.textColor
            // Ascent is negative and descent positive, so subtracting half their sum centres the
            // glyphs vertically. With ascent -20 and descent 5, the baseline is height/2 + 7.5.
            canvas.drawText(it.toString(), width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }
}
