package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Passing 0 as defStyleAttr means no default style is taken from the theme.
 */
class ErrorContainerLinearLayout(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0){

}
