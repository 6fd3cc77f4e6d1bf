/*
 * An AppCompatImageView that adds no behavior; @JvmOverloads gives XML inflation and code the
 * one-, two- and three-argument constructors, defaulting defStyleAttr to 0.
 */
package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView as q_2

class WarningImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : q_2(
    context,
    attrs,
    defStyleAttr
)
