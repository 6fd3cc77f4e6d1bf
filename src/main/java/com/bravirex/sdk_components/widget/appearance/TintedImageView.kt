/*
 * An AppCompatImageView with no added behavior; @JvmOverloads generates the one-, two- and
 * three-argument constructors, passing defStyleAttr 0 unless a caller supplies one.
 */
package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView as q_2

class TintedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : q_2(
    context,
    attrs,
    defStyleAttr
)
