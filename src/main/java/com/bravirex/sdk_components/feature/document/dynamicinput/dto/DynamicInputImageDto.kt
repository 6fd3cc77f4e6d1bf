/*
 * Holds the front and last image URIs of a document as a parcelable input item whose id is always
 * "image".
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.dto

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class DynamicInputImageDto(
    val frontImageUri: String?,
    val lastImageUri: String?
) : BaseDynamicInputDto() {

    /**
     * Declared in the body, so it is left out of the generated equals and the parcel, and every
     * instance shares it.
     */
    override val id = "image"
    /**
     * A non-image item fails the safe cast and yields false; otherwise both URIs, nulls included,
     * must match.
     */
    override fun isSameItem(newItem: BaseDynamicInputDto): Boolean = (newItem as? DynamicInputImageDto)?.let {
        return@let frontImageUri == it.frontImageUri && lastImageUri == it.lastImageUri
    } ?: false

    override fun copy(): BaseDynamicInputDto = DynamicInputImageDto(frontImageUri, lastImageUri)

}
