/*
 * A ConstraintLayout that adds no behavior; @JvmOverloads generates one-, two- and three-argument
 * constructors for XML inflation or code, and defStyleAttr defaults to 0.
 */
package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class BackgroundConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
)
