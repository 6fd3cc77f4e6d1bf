/*
 * Shows a picker list that mixes values with section headers: an item whose value is null is drawn
 * as a header, and the rest are drawn as selectable rows. Items are submitted through ListAdapter
 * and diffed by PickItemDiffCallback, and every bind restyles the row from the AppearanceManager's
 * current appearance data. A tap on a value row passes the value to the callback set by
 * setClickBody. Header taps reach onItemClick but invoke nothing.
 */
package com.bravirex.sdk_components.feature.document.adapter.country

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PickItemBinding
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import pickitem.PickItem
import pickitem.PickItemDiffCallback

internal class ItemPickAdapter<T>(
    private val appearanceManager: AppearanceManager
) : ListAdapter<PickItem<T>, ItemPickAdapter.ItemPickViewHolder>(PickItemDiffCallback<T>()) {

    companion object {
        /**
         * It sits in the companion but still reaches the adapter's private itemClickBody, so a tap
         * uses whichever callback setClickBody installed last, not the one present when the row
         * was bound.
         */
        private fun <T> onItemClick(
            item: PickItem<T>,
            adapter: ItemPickAdapter<T>,
            view: View
        ) {
            item.value?.let { adapter.itemClickBody.invoke(it) }
        }
    }

    private lateinit var binding: PickItemBinding
    /**
     * No-op until setClickBody is called, so taps before then are dropped.
     */
    private var itemClickBody: (T) -> Unit = {}

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemPickViewHolder {
        binding = PickItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemPickViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ItemPickViewHolder,
        position: Int
    ) {
        // A position beyond the list leaves the row unbound.
        currentList.getOrNull(position)?.let { item ->
            holder.binding.apply {
                val value = item.value
                val titleType = item.titleType
                val appearance = appearanceManager.appearanceData
                appearanceManager.applyTextStyle(tvItem, tvTitle)
                divider.setBackgroundColor(appearance.dividerColor)
                tvItem.visibility = if (value != null) View.VISIBLE else View.GONE
                tvTitle.visibility = if (value != null) View.GONE else View.VISIBLE
                // The divider only separates the "all" header from a preceding suggested section
                divider.visibility =
                    if (value == null && titleType == "title_type_all" &&
                        currentList.any { it.titleType == "title_type_suggested" }
                    ) {
                        View.VISIBLE
                    } else View.GONE
                // Header rows get the text "null" here, but tvItem is hidden for them.
                tvItem.text = value.toString()
                tvItem.setTextColor(appearance.textColor)
                tvTitle.setTextColor(appearance.titleColor)
                // Any titleType other than "title_type_all" falls through to the
                // suggested-countries label.
                tvTitle.text =
                    if (titleType == "title_type_all") {
                        holder.itemView.context.getString(R.string.metamap_label_allCountries)
                    } else {
                        holder.itemView.context.getString(R.string.metamap_label_suggested_countries)
                    }
            }
            // The listener is reattached on every bind, so a recycled view always reports its
            // current item.
            holder.itemView.setOnClickListener { view ->
                onItemClick(
                    item,
                    this,
                    view
                )
            }
        }
    }

    fun setClickBody(body: (T) -> Unit) {
        itemClickBody = body
    }

    internal class ItemPickViewHolder(
        val binding: PickItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
