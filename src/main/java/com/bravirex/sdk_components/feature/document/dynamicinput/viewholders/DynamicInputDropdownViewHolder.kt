/*
 * Binds one dropdown row. The spinner lists the option labels and starts on the option whose value
 * matches the input's value. A different choice is reported as a copy of the dto carrying the
 * chosen value, together with the row's position.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.viewholders

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputDropdownDto

/**
 * A choice among the input's options; the chosen option's value is the input's value.
 */
internal class DynamicInputDropdownViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val label: TextView = view.requireViewById(R.id.tvLabel)
    private val spinner: Spinner = view.requireViewById(R.id.spinnerOptions)

    fun bind(dto: DynamicInputDropdownDto, position: Int, listener: (DynamicInputDropdownDto, Int) -> Unit) {
        label.text = dto.label
        // The old listener is dropped first, so that swapping the adapter and setting the
        // selection on a recycled row cannot report a choice for the row it showed before.
        spinner.onItemSelectedListener = null
        spinner.adapter = ArrayAdapter(spinner.context, android.R.layout.simple_spinner_dropdown_item, dto.options.map { it.label })
        // With no matching option (for example, a null value), indexOfFirst gives -1, which
        // becomes 0, so the first option is shown.
        spinner.setSelection(dto.options.indexOfFirst { it.value == dto.value }.coerceAtLeast(0))
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
                val value = dto.options[index].value
                // The spinner can report the selection it was just set to, and this comparison
                // keeps an unchanged choice from being reported. When the value was null and the
                // first option is shown, that first report carries the first option's value.
                if (value != dto.value) listener(dto.copy(value = value), position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }
}
