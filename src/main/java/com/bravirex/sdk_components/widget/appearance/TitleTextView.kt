/*
 * An AppCompatTextView adding no behavior; the defStyleAttr default of 0 means the theme's
 * textViewStyle attribute is skipped when instances are inflated from layouts.
 */
package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView as b0_2

class TitleTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : b0_2(
    context,
    attrs,
    defStyleAttr
)
