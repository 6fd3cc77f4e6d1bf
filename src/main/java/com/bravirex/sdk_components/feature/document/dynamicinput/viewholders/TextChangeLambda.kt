/*
 * Turns edited text into an updated DTO and passes it, with the row position, to the supplied
 * callback.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.viewholders

import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputEditTextDto
import helpers.normalizeText

internal class TextChangeLambda(
    private val dto: DynamicInputEditTextDto,
    private val holder: DynamicInputEditTextViewHolder,
    private val onTextChanged: (dto: DynamicInputEditTextDto, position: Int) -> Unit,
    private val position: Int
) : (String) -> Unit {
    override fun invoke(text: String) {
        val newValue = normalizeText(text)
        // Only a normalized value that differs from the stored one triggers the callback, so input
        // that normalizes to the current value raises nothing.
        if (newValue != dto.value) {
            // The copy also records the EditText's selection start, so the cursor place travels
            // with the new value.
            val updatedDto = dto.copy(
                value = normalizeText(text),
                cursorStartPosition = holder.editText.selectionStart
            )
            onTextChanged(updatedDto, position)
        }
    }
}
