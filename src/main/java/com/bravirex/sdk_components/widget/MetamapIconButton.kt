/*
 * Styles a standard button when it is built, tinting its background with the accent colour and
 * setting its text to the inverse primary text colour.
 */
package com.bravirex.sdk_components.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.bravirex.metamap_sdk.ColorResourceIds

/**
 * The SDK's action button, in the flow's accent colour with inverse text.
 */
class MetamapIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle,
) : AppCompatButton(context, attrs, defStyleAttr) {
    init {
        // This init runs after the superclass constructor has applied the XML attributes, so it
        // overrides any backgroundTint set there; valueOf gives every state, pressed or disabled,
        // the same colour.
        backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, ColorResourceIds.metamap_appearance_accent_color)
        )
        setTextColor(ContextCompat.getColor(context, ColorResourceIds.metamap_primary_text_inverse))
    }
}
