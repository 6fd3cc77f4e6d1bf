/*
 * Each instance serves one view type. createViewHolder inflates that type's row layout and holder,
 * and bindViewHolder casts both the dto and the stored handler to what that holder's bind expects.
 * viewTypeOf maps a dto to its type number, so callers must create adapters with the numbers it
 * returns and pass only dtos of the matching type. A dto of another type fails with
 * ClassCastException at its cast.
 */
package delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.BaseDynamicInputDto
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputDateDTO
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputDropdownDto
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputEditTextDto
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputImageDto
import com.bravirex.sdk_components.feature.document.dynamicinput.viewholders.DynamicInputDropdownViewHolder
import com.bravirex.sdk_components.feature.document.dynamicinput.viewholders.DynamicInputEditTextViewHolder
import com.bravirex.sdk_components.feature.document.dynamicinput.viewholders.DynamicInputImageViewHolder
import dateinput.DynamicInputDateListViewHolder

/**
 * Draws the dynamic input rows of one [viewType] (text, date, dropdown or image) and hands what
 * the user does to [handler]: an edited input and its position, or a tapped image and its title.
 */
internal class DelegateAdapter<A, B>(
    private val imageLoader: ImageLoader,
    private val handler: (A, B) -> Unit,
    val viewType: Int,
) {
    /**
     * Any viewType other than 0, 1 or 2 gets the image holder, so IMAGE (3) is never compared
     * directly.
     */
    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is passed
        // only so the row gets the right layout params.
        fun inflate(@LayoutRes layout: Int) = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return when (viewType) {
            TEXT -> DynamicInputEditTextViewHolder(inflate(R.layout.metamap_item_dynamic_input_text))
            DATE -> DynamicInputDateListViewHolder(inflate(R.layout.metamap_item_dynamic_input_date))
            DROPDOWN -> DynamicInputDropdownViewHolder(inflate(R.layout.metamap_item_dynamic_input_dropdown))
            else -> DynamicInputImageViewHolder(inflate(R.layout.metamap_item_dynamic_input_image))
        }
    }

    /**
     * The handler cast is unchecked. For input rows the handler must take (BaseDynamicInputDto,
     * Int), and for image rows it must take (String, String). Casts of function types don't check
     * parameter types, so a wrong handler fails only when it is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    fun bindViewHolder(holder: RecyclerView.ViewHolder, dto: BaseDynamicInputDto, position: Int) {
        val onInputUpdate = handler as (BaseDynamicInputDto, Int) -> Unit
        // The when has no else branch, so a holder of any other class is left unbound.
        when (holder) {
            is DynamicInputEditTextViewHolder -> holder.bind(dto as DynamicInputEditTextDto, position, onInputUpdate)
            is DynamicInputDateListViewHolder -> holder.bind(dto as DynamicInputDateDTO, position, onInputUpdate)
            is DynamicInputDropdownViewHolder -> holder.bind(dto as DynamicInputDropdownDto, position, onInputUpdate)
            is DynamicInputImageViewHolder ->
                holder.bind(dto as DynamicInputImageDto, imageLoader, handler as (String, String) -> Unit)
        }
    }

    companion object {
        private const val TEXT = 0
        private const val DATE = 1
        private const val DROPDOWN = 2
        private const val IMAGE = 3

        /**
         * Any dto that is not a text, date or dropdown dto counts as IMAGE, which matches the else
         * branch of createViewHolder.
         */
        fun viewTypeOf(dto: BaseDynamicInputDto) = when (dto) {
            is DynamicInputEditTextDto -> TEXT
            is DynamicInputDateDTO -> DATE
            is DynamicInputDropdownDto -> DROPDOWN
            else -> IMAGE
        }
    }
}
