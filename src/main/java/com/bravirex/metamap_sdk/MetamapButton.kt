/*
 * Shows a colored card with a text label that starts the verification flow through
 * MetamapSdk.startFlow when clicked. The colors and the label come from XML attributes, with
 * resource values as defaults, and can be changed later through setters that also record the
 * colors. setParams must be called before a click; it stores the activity, the client id, the flow
 * options and an optional result launcher. Each click rebuilds the metadata with the current
 * colors, and a click with no activity or client id shows a toast instead.
 */
package com.bravirex.metamap_sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.Keep
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bravirex.metamap_sdk.R.id as ResourceIds
import com.bravirex.metamap_sdk.R.layout as Layouts
import com.bravirex.metamap_sdk.R.styleable as Styleables
import utils.dpToPx
import utils.setDebouncedClickListener

@Keep
class MetamapButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    /**
     * Lazy, so the lookup runs only after init has inflated the layout into this view; the !!
     * fails at once if the layout has no label view.
     */
    private val labelTextView: TextView by lazy { findViewById<TextView>(ResourceIds.tvLabelText)!! }
    private var buttonColor: Int
    /**
     * Set to 0 before init runs, then overwritten in init by setTextColor with the attribute color
     * or the default color.
     */
    private var buttonTextColor = 0
    private val paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        flags = Paint.ANTI_ALIAS_FLAG
    }
    private var clientId: String? = null
    private var metadata: Metadata? = null
    private var flowId: String? = null
    private var activity: Activity? = null
    private var launcher: ActivityResultLauncher<Intent>? = null
    private var configurationId: String? = null
    private var encryptionConfigurationId: String? = null

    init {
        LayoutInflater.from(context)
            .inflate(Layouts.metamap_fragment_login_button, this, true)
        radius = resources.getDimensionPixelSize(Dimens.mm_button_corner_radius).toFloat()
        minimumHeight = resources.getDimensionPixelSize(Dimens.mm_button_min_height)

        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs,
            Styleables.MetamapLoginButton,
            0,
            0
        )
        // An attribute value takes precedence, and the resource color is used only when the
        // attribute is absent.
        buttonColor = styledAttributes.getColor(
            Styleables.MetamapLoginButton_color,
            ContextCompat.getColor(context, ColorResourceIds.metamap_appearance_accent_color)
        )
        buttonTextColor = styledAttributes.getColor(
            Styleables.MetamapLoginButton_textColor,
            ContextCompat.getColor(context, ColorResourceIds.metamap_primary_text_inverse)
        )

        setCardBackgroundColor(buttonColor)
        setTextColor(buttonTextColor)
        val buttonText = styledAttributes.getString(Styleables.MetamapLoginButton_text)
            ?: context.getString(MetamapStringResources.metamap_label_verify_me)
        setText(buttonText)

        // Recycled only after the last read, because a TypedArray cannot be read once it is
        // recycled.
        styledAttributes.recycle()

        this.setDebouncedClickListener {
            // The let chain yields null when activity or clientId is null, and that case shows the
            // toast.
            if (
                activity?.let { act ->
                    clientId?.let { id ->
                        // Carries the button's current colors into the flow configuration
                        metadata = metadata?.run {
                            // Rebuilt on every click, not only in setParams, so setButtonColor or
                            // setTextColor calls made after setParams still reach the flow; a null
                            // metadata stays null.
                            Metadata(config.copy(buttonColor = buttonColor, buttonTextColor = buttonTextColor))
                        }
                        // Without a launcher the flow is started for a result with the request code
                        launcher.let { lnch ->
                            if (lnch != null) {
                                MetamapSdk.startFlow(
                                    lnch,
                                    act,
                                    id,
                                    flowId = flowId,
                                    metadata = metadata,
                                    configurationId = configurationId,
                                    encryptionConfigurationId = encryptionConfigurationId
                                )
                            } else {
                                // requestCode comes from the first setParams overload and is 2576
                                // when that overload's default was used.
                                MetamapSdk.startFlow(
                                    act,
                                    id,
                                    flowId = flowId,
                                    metadata = metadata,
                                    requestCode = requestCode,
                                    configurationId = configurationId,
                                    encryptionConfigurationId = encryptionConfigurationId
                                )
                            }
                        }
                    }
                } == null
            ) {
                showMissingParamsError()
            }
        }
    }

    /**
     * Declared after init, so its initializer runs after that block; only the click handler reads
     * it, so it is set by the time it is used.
     */
    private var requestCode = 2576

    /**
     * Leaves launcher untouched, so if the launcher overload was called earlier, clicks still take
     * the launcher path and ignore requestCode.
     */
    @JvmOverloads
    fun setParams(
        activity: Activity,
        clientId: String,
        flowId: String? = null,
        metadata: Metadata? = null,
        requestCode: Int = 2576,
        configurationId: String? = null,
        encryptionConfigurationId: String? = null
    ) {
        this.activity = activity
        this.clientId = clientId
        this.flowId = flowId
        this.metadata = metadata?.run {
            Metadata(config.copy(buttonColor = buttonColor, buttonTextColor = buttonTextColor))
        }
        this.requestCode = requestCode
        this.configurationId = configurationId
        this.encryptionConfigurationId = encryptionConfigurationId
    }

    /**
     * Leaves requestCode unchanged; only the path without a launcher uses it.
     */
    @JvmOverloads
    fun setParams(
        launcher: ActivityResultLauncher<Intent>,
        activity: Activity,
        clientId: String,
        flowId: String? = null,
        metadata: Metadata? = null,
        configurationId: String? = null,
        encryptionConfigurationId: String? = null
    ) {
        this.launcher = launcher
        this.activity = activity
        this.clientId = clientId
        this.flowId = flowId
        this.metadata = metadata?.run {
            Metadata(config.copy(buttonColor = buttonColor, buttonTextColor = buttonTextColor))
        }
        this.configurationId = configurationId
        this.encryptionConfigurationId = encryptionConfigurationId
    }

    private fun showMissingParamsError() {
        Toast.makeText(context, "Params are not set.", Toast.LENGTH_SHORT).show()
    }

    fun setText(text: CharSequence?) {
        labelTextView.text = text
    }

    fun getText(): CharSequence? {
        return labelTextView.text
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draws a white filled circle with radius 1.8 x height, centered at dpToPx(80) minus that
        // radius, so its right edge lands at the 80dp mark and the rest extends left. For example,
        // a height of 50 with 80dp = 240px gives center x 150 and radius 90, so the circle spans x
        // 60 to 240.
        canvas.drawCircle(
            dpToPx(context, 80f) - height * 1.8f,
            height / 2f,
            height * 1.8f,
            paint
        )
    }

    fun setTextColor(color: Int) {
        labelTextView.setTextColor(color)
        // Records the color so that the next click passes it into the flow config.
        buttonTextColor = color
    }

    /**
     * Stores the color for the next click's flow config as well as repainting the card.
     */
    fun setButtonColor(color: Int) {
        setCardBackgroundColor(color)
        buttonColor = color
    }
}
