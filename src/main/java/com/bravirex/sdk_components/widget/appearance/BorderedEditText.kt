/*
 * A text field whose background is replaced by the SDK's bordered drawable at construction, after
 * the superclass has already applied editTextStyle and any XML attributes.
 */
package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.bravirex.metamap_sdk.DrawableResourceIds

/**
 * A text field in the SDK's bordered field background.
 */
class BorderedEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    init {
        setBackgroundResource(DrawableResourceIds.metamap_bg_et_type_text)
    }
}
