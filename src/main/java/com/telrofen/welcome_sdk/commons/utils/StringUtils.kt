/*
 * Text helpers for the SDK's screens. Their main work is null-tolerant checks and parsing, and
 * building a span that colours one occurrence of a phrase inside a longer text.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.telrofen.welcome_sdk.R.color as ColorResources

object StringUtils {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun fromHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun addTrailingSlash(url: String): String = if (url.endsWith("/")) url else "$url/"

    /**
     * [text] with [highlightedText] shown in [highlightColor]; where it occurs more than once, the occurrence
     * numbered [defaultPosition] (from 0) is the one highlighted. Plain text when there is no such occurrence.
     */
    @JvmStatic
    @JvmOverloads
    fun getSpannableStringWithHighlightedSection(
        text: String,
        highlightedText: String,
        context: Context?,
        highlightColor: Int = ColorResources.onboard_sdk_colorPrimary,
        defaultPosition: Int = 0
    ): SpannableString {
        val spannable = SpannableString(text)
        // Without a context there is no way to resolve the colour, and an empty phrase has nothing
        // to mark, so either case returns the text without a span.
        if (context == null || highlightedText.isEmpty()) return spannable
        var start = text.indexOf(highlightedText)
        // The loop skips defaultPosition earlier occurrences. For text "a-b-a", phrase "a" and
        // position 1, start goes from 0 to indexOf("a", 1) = 4, so indices 4 to 5 are coloured.
        repeat(defaultPosition) {
            // Searching resumes after the end of the previous match, so matches never overlap.
            // Once an occurrence is missing, start stays -1 and no span is set.
            if (start >= 0) start = text.indexOf(highlightedText, start + highlightedText.length)
        }
        if (start >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, highlightColor)),
                start, start + highlightedText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }
}
