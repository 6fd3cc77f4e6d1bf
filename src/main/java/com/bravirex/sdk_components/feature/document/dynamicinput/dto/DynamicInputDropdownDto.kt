/*
 * Holds a dropdown input with its type and selectable options as a parcelable item.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.dto

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class DynamicInputDropdownDto(
    override val id: String,
    val type: String,
    val options: List<RowListOptions>,
    override val label: String,
    override val value: String?,
    override val required: Boolean,
    override val dynamicInputRequired: Boolean?
) : BaseDynamicInputDto() {

    /**
     * Only the selected value is compared, so a changed options list, type or label still counts
     * as the same item.
     */
    override fun isSameItem(newItem: BaseDynamicInputDto): Boolean =
        newItem is DynamicInputDropdownDto && newItem.value == this.value

    /**
     * The named argument picks the generated data-class copy, which yields a new instance with all
     * fields unchanged.
     */
    override fun copy(): BaseDynamicInputDto = copy(id = id)


}
