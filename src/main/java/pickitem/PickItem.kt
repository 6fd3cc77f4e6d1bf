package pickitem

import androidx.recyclerview.widget.DiffUtil

/**
 * A row of a pick list: a value, or with none the header of its section [titleType].
 */
data class PickItem<T>(val value: T?, val titleType: String)

class PickItemDiffCallback<T> : DiffUtil.ItemCallback<PickItem<T>>() {
    override fun areItemsTheSame(oldItem: PickItem<T>, newItem: PickItem<T>) = oldItem == newItem

    override fun areContentsTheSame(oldItem: PickItem<T>, newItem: PickItem<T>) = oldItem == newItem
}
