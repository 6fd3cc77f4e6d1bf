/*
 * Builds a horizontal top bar in code from four children, left to right: back, logo, language
 * label and close. The logo takes whatever width is left, which pushes the label and the close
 * icon to the end. Callers can show or hide each part, load the logo from a URL, attach click
 * actions to back and close, and hide the whole bar through a theme.
 */
package com.bravirex.sdk_components.widget.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import coil.load
import com.bravirex.metamap_sdk.DrawableResourceIds
import com.bravirex.metamap_sdk.MetamapStringResources
import com.bravirex.metamap_sdk.R

/**
 * The bar on top of each screen: back, the merchant's logo, the language picker and close.
 */
class MetamapToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val backImage = AppCompatImageView(context).apply {
        id = R.id.ivBack
        setImageResource(DrawableResourceIds.metamap_ic_back)
    }
    /**
     * FIT_START keeps the logo at the start of its stretched slot instead of centring it.
     */
    private val logoImage = AppCompatImageView(context).apply { scaleType = ImageView.ScaleType.FIT_START }
    private val chooseLanguage = AppCompatTextView(context).apply { setText(MetamapStringResources.metamap_label_select_language) }
    private val closeImage = AppCompatImageView(context).apply {
        id = R.id.ivClose
        setImageResource(DrawableResourceIds.metamap_ic_close)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(backImage)
        // Width 0 with weight 1 makes the logo take all the space the other three children leave,
        // so the label and the close icon sit at the far end.
        addView(logoImage, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(chooseLanguage)
        addView(closeImage)
    }

    /**
     * GONE rather than INVISIBLE frees the slot, so the weighted logo widens to fill it; the same
     * holds for the close and language setters below.
     */
    fun setBackImageVisible(visible: Boolean) {
        backImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCloseImageVisible(visible: Boolean) {
        closeImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setChooseLanguageVisible(visible: Boolean) {
        chooseLanguage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Coil fetches the image off the main thread and sets it on the logo view when it is ready.
     */
    fun setLogo(url: String) {
        logoImage.load(url)
    }

    /**
     * How the bar shows on a screen; NONE: not at all (the video and full image screens fill theirs).
     */
    enum class Theme { NONE }

    /**
     * NONE sets the bar itself to GONE, so it takes no height in its parent.
     */
    fun setTheme(theme: Theme) {
        when (theme) {
            Theme.NONE -> visibility = View.GONE
        }
    }

    /**
     * A view keeps only one click listener, so each call replaces the earlier body and only the
     * latest one runs.
     */
    fun onBackClick(body: () -> Unit) {
        backImage.setOnClickListener { body() }
    }

    fun onCloseClick(body: () -> Unit) {
        closeImage.setOnClickListener { body() }
    }
}
