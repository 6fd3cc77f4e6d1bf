/*
 * Binds one date row of a dynamic input list. It shows the label and the stored value, and on a
 * tap opens a date picker set to that value. The picked date is formatted in the row's pattern and
 * passed to a DateChangeLambda built from this row's dto, this holder and its position.
 */
package dateinput

import android.app.DatePickerDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputDateDTO
import com.bravirex.sdk_components.feature.document.dynamicinput.viewholders.DateChangeLambda
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A date input row: tapping the date picks another in a date picker, written in the input's format.
 */
internal class DynamicInputDateListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val label: TextView = view.requireViewById(R.id.tvLabel)
    val dateView: TextView = view.requireViewById(R.id.tvDate)
    /**
     * Replaced on every bind, so a recycled holder calls the callback of the row it now shows. The
     * DateChangeLambda is given this holder along with the dto and position.
     */
    var listener: ((DynamicInputDateDTO, Int) -> Unit)? = null

    fun bind(dto: DynamicInputDateDTO, position: Int, listener: (DynamicInputDateDTO, Int) -> Unit) {
        this.listener = listener
        label.text = dto.label
        dateView.text = dto.value.orEmpty()
        val dateChange = DateChangeLambda(dto, this, position)
        // Falls back to yyyy-MM-dd when the input sets no pattern. Locale.US keeps the formatted
        // digits and names the same on every device locale.
        val format = SimpleDateFormat(dto.format ?: DEFAULT_FORMAT, Locale.US)
        dateView.setOnClickListener {
            // Starts at today. A missing value keeps today, and so does an unparsable one, because
            // the parse error is caught and becomes null. For example, the value "2021-03-05" with
            // the default pattern opens on 5 March 2021.
            val shown = Calendar.getInstance().apply { dto.value?.let { runCatching { format.parse(it) }.getOrNull() }?.let { time = it } }
            // The picker's month is zero-based like Calendar's, so it goes straight into set(year,
            // month, day) with no adjustment.
            DatePickerDialog(it.context, { _, year, month, day ->
                dateChange(format.format(Calendar.getInstance().apply { set(year, month, day) }.time))
            }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show()
        }
    }

    private companion object {
        const val DEFAULT_FORMAT = "yyyy-MM-dd"
    }
}
