/*
 * An open View that subclasses may extend; it adds no drawing or measuring, and @JvmOverloads
 * supplies the constructors with defStyleAttr 0.
 */
package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class BorderSeparatorView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(
    context,
    attrs,
    defStyleAttr
)
