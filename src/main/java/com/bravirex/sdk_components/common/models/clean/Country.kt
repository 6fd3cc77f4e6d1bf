package com.bravirex.sdk_components.common.models.clean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Country(
    val code: String,
    val name: String,
    val dialingCode: String?,
) : Parcelable {
    /**
     * How a country list shows it, e.g. "Mexico +52".
     */
    override fun toString() = "$name +${dialingCode.orEmpty()}"
}
