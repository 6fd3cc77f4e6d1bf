/*
 * Shows a list of document rows driven only by a count, not by the documents themselves. Each row
 * shows a numbered title and an underlined view link that passes the row's zero-based position to
 * the click callback. The count changes through updatedNumberOfDocs, which redraws the whole list.
 */
package com.telrofen.welcome_sdk.ui.aes

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrofen.welcome_sdk.databinding.OnboardSdkAesDocsRvItemBinding
import resources.StringResources

class DocumentsAdapter(
    private var itemCount: Int = 0,
    private val onDocumentClick: (Int) -> Unit,
) : RecyclerView.Adapter<DocumentsAdapter.ViewHolder>() {

    /**
     * Only a changed count triggers a full redraw; passing the same size again does nothing.
     */
    fun updatedNumberOfDocs(latestSize: Int) {
        if (itemCount != latestSize) {
            itemCount = latestSize
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = OnboardSdkAesDocsRvItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, onDocumentClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }


    class ViewHolder(
        private val binding: OnboardSdkAesDocsRvItemBinding,
        private val onDocumentClick: (Int) -> Unit,
    ) :

        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {

            val context = binding.root.context
            // The title uses a one-based number, so position 0 reads as document 1.
            binding.title.text = context.getString(
                StringResources.onboard_sdk_aes_documents_list_item_title,
                position + 1
            )

            val title =
                SpannableString(context.getString(StringResources.onboard_sdk_aes_documents_list_item_view_doc))
            title.setSpan(UnderlineSpan(), 0, title.length, 0)
            binding.viewDocButton.text = title
            // The listener captures the position at bind time and is replaced each time the holder
            // is rebound.
            binding.viewDocButton.setOnClickListener {
                onDocumentClick(position)
            }
        }
    }
}
