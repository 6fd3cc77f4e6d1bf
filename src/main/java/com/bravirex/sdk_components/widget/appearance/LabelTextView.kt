/*
 * An AppCompatTextView adding nothing; @JvmOverloads emits all three constructors, and the default
 * defStyleAttr of 0 bypasses the theme's textViewStyle during inflation.
 */
package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView as b0_2

class LabelTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : b0_2(
    context,
    attrs,
    defStyleAttr
)
