/*
 * Formats phone-number input for a Compose text field by replaying its non-separator characters
 * through a libphonenumber as-you-type formatter. filter takes the cursor from the selection end
 * and calls transform, which rebuilds the formatted string and builds two index tables between raw
 * and formatted offsets. The OffsetMapping answers cursor queries from those tables.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms

import android.telephony.PhoneNumberUtils
import android.text.Selection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil as a_2

class PhoneNumberVisualTransformation(
    regionCode: String = "",
    formatter: a_2
) : VisualTransformation {

    /**
     * Created once per instance and reused by every call; it keeps earlier digits, which is why
     * transform clears it first.
     */
    private val formatter = formatter.getAsYouTypeFormatter(regionCode)

    private fun transform(text: CharSequence, cursorOffset: Int): Transformation {
        formatter.clear()
        var lastNonSeparator: Char = 0.toChar()
        var hasCursor = false
        var formatted: String? = null
        // Each digit is passed on only once the next one is seen, so the digit
        // right before the cursor is fed with its position remembered.
        text.forEachIndexed { i, char ->
            if (PhoneNumberUtils.isNonSeparator(char)) {
                // The zero char marks that no non-separator has been seen yet.
                if (lastNonSeparator != 0.toChar()) {
                    // Each call returns the whole formatted text so far, so only the last result
                    // is kept.
                    formatted = formatChar(lastNonSeparator, hasCursor)
                    hasCursor = false
                }
                lastNonSeparator = char
            }
            if (i == cursorOffset - 1) hasCursor = true
        }

        if (lastNonSeparator != 0.toChar()) {
            formatted = formatChar(lastNonSeparator, hasCursor)
        }

        // Example: formatted "(650) 2" gives originalToTransformed [1,2,3,6] plus 7, so raw offset
        // 3 maps to 6, just before the 2.
        val originalToTransformed = mutableListOf<Int>()
        val transformedToOriginal = mutableListOf<Int>()
        formatted?.let {
            var specialChars = 0
            var normalChars = 0
            it.forEach { char ->
                transformedToOriginal.add(normalChars - specialChars)
                if (PhoneNumberUtils.isNonSeparator(char)) {
                    originalToTransformed.add(normalChars)
                } else {
                    specialChars++
                }
                normalChars++
            }
        }
        // One end entry past the last, or 0 for empty text, so an offset at the end still maps.
        originalToTransformed.add(originalToTransformed.lastOrNull()?.plus(1) ?: 0)
        transformedToOriginal.add(transformedToOriginal.lastOrNull()?.plus(1) ?: 0)
        return Transformation(formatted, originalToTransformed, transformedToOriginal)
    }

    override fun filter(text: AnnotatedString) =
        transform(text, Selection.getSelectionEnd(text)).let { transformation ->
            TransformedText(
                AnnotatedString(transformation.formatted.orEmpty()),
                object : OffsetMapping {
                    // Offsets beyond the table are clamped to its end entry.
                    override fun originalToTransformed(offset: Int) =
                        transformation.originalToTransformed[offset.coerceAtMost(transformation.originalToTransformed.lastIndex)]

                    override fun transformedToOriginal(offset: Int) =
                        transformation.transformedToOriginal[offset.coerceAtMost(transformation.transformedToOriginal.lastIndex)]
                }
            )
        }

    private fun formatChar(nextChar: Char, hasCursor: Boolean) =
        if (hasCursor) formatter.inputDigitAndRememberPosition(nextChar)
        else formatter.inputDigit(nextChar)

    data class Transformation(
        val formatted: String?,
        val originalToTransformed: List<Int>,
        val transformedToOriginal: List<Int>
    )
}
