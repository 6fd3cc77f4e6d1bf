/*
 * Sets the parcelable contract shared by every dynamic input item, with empty-label, null-value
 * and not-required defaults that subclasses may override.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.dto

import android.os.Parcelable

internal abstract class BaseDynamicInputDto : Parcelable {
    abstract val id: String
    open val label: String get() = ""
    open val value: String? get() = null
    open val required: Boolean get() = false
    open val dynamicInputRequired: Boolean? get() = false

    abstract fun copy(): BaseDynamicInputDto

    /**
     * The subclasses shown decide sameness by content such as value or URIs, not by id.
     */
    abstract fun isSameItem(newItem: BaseDynamicInputDto): Boolean
}
