/*
 * Holds a text input's value, format, error message and starting cursor position as a parcelable
 * item.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.dto

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class DynamicInputEditTextDto(
    override val id: String,
    override val value: String?,
    val format: String?,
    val errorMessage: String?,
    override val label: String,
    override val required: Boolean,
    override val dynamicInputRequired: Boolean?,
    val cursorStartPosition: Int
) : BaseDynamicInputDto() {

    /**
     * Cursor position, label and format are ignored, so two text items with equal values count as
     * the same even if other fields differ.
     */
    override fun isSameItem(newItem: BaseDynamicInputDto): Boolean =
        newItem is DynamicInputEditTextDto && newItem.value == this.value

    /**
     * The named argument selects the generated data-class copy rather than this override.
     */
    override fun copy(): BaseDynamicInputDto = copy(id = id)
}
