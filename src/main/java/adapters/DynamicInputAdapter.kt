package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.BaseDynamicInputDto
import delegates.DelegateAdapter

/**
 * A row of the dynamic input list; [valid] once a required value is there.
 */
internal data class DynamicInputItem(val dto: BaseDynamicInputDto, val valid: Boolean)

/**
 * Rows are the same input by id and show the same while their value (or images) and validity are;
 * a changed row is bound again in its own view, so a field being typed in keeps its focus.
 */
internal object DiffCallback : DiffUtil.ItemCallback<DynamicInputItem>() {
    override fun areItemsTheSame(oldItem: DynamicInputItem, newItem: DynamicInputItem) = oldItem.dto.id == newItem.dto.id

    override fun areContentsTheSame(oldItem: DynamicInputItem, newItem: DynamicInputItem) =
        oldItem.dto.isSameItem(newItem.dto) && oldItem.valid == newItem.valid

    override fun getChangePayload(oldItem: DynamicInputItem, newItem: DynamicInputItem): Any = newItem
}

/**
 * The dynamic input rows, each drawn by the delegate of its view type.
 */
internal class DynamicInputAdapter(
    private val diffCallback: DiffUtil.ItemCallback<DynamicInputItem>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: ArrayList<DynamicInputItem> = ArrayList()

    private val delegates = mutableMapOf<Int, DelegateAdapter<*, *>>()

    fun addDelegate(delegate: DelegateAdapter<*, *>) {
        delegates[delegate.viewType] = delegate
    }

    fun setItems(newItems: List<DynamicInputItem>) {
        val oldItems = items
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                diffCallback.areItemsTheSame(oldItems[oldPosition], newItems[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                diffCallback.areContentsTheSame(oldItems[oldPosition], newItems[newPosition])
            override fun getChangePayload(oldPosition: Int, newPosition: Int) =
                diffCallback.getChangePayload(oldItems[oldPosition], newItems[newPosition])
        })
        items = ArrayList(newItems)
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = DelegateAdapter.viewTypeOf(items[position].dto)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegates.getValue(viewType).createViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegates.getValue(holder.itemViewType).bindViewHolder(holder, items[position].dto, position)
}
