/*
 * Binds one text row. It shows the label and puts the dto's value into the field when the field
 * holds something else. Later edits go through a TextChangeLambda built for this dto, holder and
 * position.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.viewholders

import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputEditTextDto

/**
 * A text input row: its label and the value, which the user edits.
 */
internal class DynamicInputEditTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val label: TextView = view.requireViewById(R.id.tvLabel)
    val editText: EditText = view.requireViewById(R.id.etValue)
    private var watcher: TextWatcher? = null

    fun bind(dto: DynamicInputEditTextDto, position: Int, onTextChanged: (DynamicInputEditTextDto, Int) -> Unit) {
        label.text = dto.label
        // The watcher from the previous bind is removed before the text is set, so that filling a
        // recycled field is not reported as an edit of the new row. On the first bind the watcher
        // is null and nothing is removed.
        editText.removeTextChangedListener(watcher)
        // The text is set only when it differs, so rebinding a row with the value it already shows
        // leaves the user's cursor where it is.
        if (editText.text.toString() != dto.value.orEmpty()) {
            editText.setText(dto.value)
            // The start position is clamped to the text's length; for example, 12 on an
            // 8-character value puts the cursor at 8.
            editText.setSelection(dto.cursorStartPosition.coerceIn(0, editText.length()))
        }
        val textChange = TextChangeLambda(dto, this, onTextChanged, position)
        watcher = editText.doAfterTextChanged { textChange(it.toString()) }
    }
}
