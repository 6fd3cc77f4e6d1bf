package com.telrofen.welcome_sdk.commons.utils

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.telrofen.welcome_sdk.R

/** What the camera screens do to their texts over the camera preview before and while they show them. */
object TextViewUtils {

    /** The screens' text style over the camera: white, shrunk to fit its view. */
    @JvmStatic
    fun applyTextStyle(textView: TextView) {
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.onboard_sdk_white))
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    }

    /** Readies a text to be shown again: any running fade stops and it shows whole. */
    @JvmStatic
    fun prepareTextView(textView: TextView) {
        textView.animate().cancel()
        textView.alpha = 1f
    }

    /** Sets the text again, so that a change of its view's visibility is read out with it. */
    @JvmStatic
    fun refreshText(textView: TextView) {
        textView.text = textView.text
    }

    @JvmStatic
    fun resetText(textView: TextView) {
        textView.text = ""
    }

    /** Empties the text and its icons. */
    @JvmStatic
    fun resetTextView(textView: TextView) {
        resetText(textView)
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }
}
