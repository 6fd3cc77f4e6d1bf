/*
 * Applies a picked date: copies the DTO with the new value, hands it and the row position to the
 * holder's listener if set, then shows the date.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.viewholders

import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputDateDTO
import dateinput.DynamicInputDateListViewHolder

internal class DateChangeLambda(
    private val dto: DynamicInputDateDTO,
    private val holder: DynamicInputDateListViewHolder,
    private val position: Int
) : (String) -> Unit {
    override fun invoke(dateString: String) {
        val updatedDto = dto.copy(value = dateString)
        holder.listener?.invoke(updatedDto, position)
        holder.dateView.text = dateString
    }
}
