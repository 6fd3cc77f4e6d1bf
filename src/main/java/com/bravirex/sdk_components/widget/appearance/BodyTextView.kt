/*
 * An AppCompatTextView with no added behavior; because defStyleAttr defaults to 0, inflation
 * through the two-argument constructor skips the theme's textViewStyle attribute.
 */
package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView as b0_2

class BodyTextView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : b0_2(
    context,
    attrs,
    defStyleAttr
)
