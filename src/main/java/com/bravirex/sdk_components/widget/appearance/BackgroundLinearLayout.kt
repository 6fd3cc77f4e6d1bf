/*
 * A LinearLayout with no added behavior; @JvmOverloads provides the constructors inflation and
 * code call, with attrs defaulting to null and defStyleAttr to 0.
 */
package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class BackgroundLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
)
