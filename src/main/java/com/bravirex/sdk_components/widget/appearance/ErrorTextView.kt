/*
 * An AppCompatTextView with no added behavior; passing defStyleAttr 0 by default means XML
 * inflation ignores the theme's textViewStyle, unlike the base two-argument constructor.
 */
package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView as b0_2

class ErrorTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : b0_2(
    context,
    attrs,
    defStyleAttr
)
