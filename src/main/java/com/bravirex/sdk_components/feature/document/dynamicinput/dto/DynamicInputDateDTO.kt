/*
 * Holds a date input's value, format and error message as a parcelable item, and treats two dates
 * as the same item only by value.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.dto

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class DynamicInputDateDTO(
    override val id: String,
    override val value: String?,
    val format: String?,
    val errorMessage: String?,
    override val label: String,
    override val required: Boolean,
    override val dynamicInputRequired: Boolean?
) : BaseDynamicInputDto() {

    /**
     * Two date items with different ids but equal values count as the same item.
     */
    override fun isSameItem(newItem: BaseDynamicInputDto): Boolean =
        newItem is DynamicInputDateDTO && newItem.value == this.value

    /**
     * The named id argument makes this call the generated data-class copy, which gives a new
     * instance with every field unchanged.
     */
    override fun copy(): BaseDynamicInputDto = copy(id = id)

}
