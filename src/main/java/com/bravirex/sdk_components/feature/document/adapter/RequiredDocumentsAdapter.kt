/*
 * Flattens a list of document verification steps into one numbered row per document and shows
 * those rows in a RecyclerView, coloured from the supplied appearance data. The lazy list is built
 * on the first call to getItemCount or onBindViewHolder and is then reused, so later changes to
 * the steps are not reflected. The first document of a step shows the step number. The other
 * documents of that step show an "or" label instead, which presents them as alternatives.
 */
package com.bravirex.sdk_components.feature.document.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DocumentItemBinding
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.appearance_data.AppearanceData
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import documentitem.RequiredDocumentItem
import documenttype.DocumentTypeHelper

internal class RequiredDocumentsAdapter(
    private val documents: List<DocumentVerificationStep>,
    private val appearanceData: AppearanceData
): RecyclerView.Adapter<RequiredDocumentsAdapter.RequiredDocumentsViewHolder>() {

    private lateinit var binding: DocumentItemBinding
    /**
     * Example: steps holding [A, B] and [C] give the items (1, true, A), (1, false, B) and (2,
     * true, C), so B is drawn as an alternative under step 1.
     */
    private val requiredDocumentsItems by lazy {
        val items = mutableListOf<RequiredDocumentItem>()
        // The number only advances after the first document of a step, so steps without documents are skipped
        var stepNumber = 1
        documents.forEach { step ->
            step.documents.forEachIndexed { documentIndex, document ->
                val isAdditional = documentIndex == 0
                items.add(
                    RequiredDocumentItem(
                        title = stepNumber,
                        isAdditional = isAdditional,
                        document = document
                    )
                )
                if (isAdditional) {
                    stepNumber++
                }
            }
        }
        items
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RequiredDocumentsViewHolder {
        binding = DocumentItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RequiredDocumentsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RequiredDocumentsViewHolder, position: Int) {
        val item = requiredDocumentsItems[position]
        holder.binding.apply {
            val context = holder.itemView.context
            titleDocument.setTextColor(appearanceData.textColor)
            tvOrDoc.setTextColor(appearanceData.textColor)
            titleDocument.text = DocumentTypeHelper.getTitle(context, item.document)
            avatar.setImageResource(DocumentTypeHelper.getIcon(item.document))
            // Only the non-first documents of a step get the lowercased "or" prefix.
            tvOrDoc.visibility = if (!item.isAdditional) View.VISIBLE else View.GONE
            tvOrDoc.text = context.getString(R.string.metamap_label_or).lowercase()
            // INVISIBLE rather than GONE keeps the index badge's space in the layout for
            // alternative rows, while the badge itself is tinted with the primary colour below.
            tvDocIndex.visibility = if (!item.isAdditional) View.INVISIBLE else View.VISIBLE
            tvDocIndex.text = item.title.toString()
            tvDocIndex.setTextColor(appearanceData.textColor)
            tvDocIndex.backgroundTintList = ColorStateList.valueOf(appearanceData.primaryColor)
        }
    }

    override fun getItemCount(): Int {
        return requiredDocumentsItems.size
    }

    internal class RequiredDocumentsViewHolder(val binding: DocumentItemBinding) : RecyclerView.ViewHolder(binding.root)
}
