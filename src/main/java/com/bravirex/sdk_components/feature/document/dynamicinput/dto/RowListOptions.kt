/*
 * Pairs a dropdown option's shown label with its stored value, parcelable for transfer.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class RowListOptions(
    val label: String,
    val value: String
) : Parcelable
