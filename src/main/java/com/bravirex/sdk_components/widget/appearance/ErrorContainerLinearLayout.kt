package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.bravirex.metamap_sdk.DrawableResourceIds

/**
 * Passing 0 as defStyleAttr means no default style is taken from the theme.
 */
class ErrorContainerLinearLayout(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0){

    /**
     * Frames the fields it holds in the error border, or in the normal one.
     */
    fun setError(isError: Boolean) {
        setBackgroundResource(
            if (isError) DrawableResourceIds.metamap_bg_et_type_phone_error else DrawableResourceIds.metamap_bg_et_type_phone
        )
    }
}
