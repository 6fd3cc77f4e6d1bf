/*
 * Feeds a RecyclerView with one TextView row per shown step, each inflated from
 * metamap_item_verification_step and coloured with the appearance's text colour.
 */
package com.bravirex.sdk_components.feature.start_verification

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.appearance_data.AppearanceData
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.verification.VerificationStep

/**
 * Lists the flow's steps by id, numbered, leaving out the step kinds in [hiddenSteps].
 */
internal class VerificationStepDescriptionAdapter(
    flow: VerificationFlow,
    private val colors: AppearanceData,
    hiddenSteps: Set<Class<out VerificationStep>>,
) : RecyclerView.Adapter<VerificationStepDescriptionAdapter.ViewHolder>() {

    /**
     * Compares the exact runtime class, so a subclass of a hidden step kind stays listed. The list
     * is built once, at construction.
     */
    private val steps = flow.steps.filterNot { it.javaClass in hiddenSteps }

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.metamap_item_verification_step, parent, false) as TextView
    )

    override fun getItemCount() = steps.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Numbers count from 1 over the filtered list, so a hidden step leaves no gap: hiding the
        // second of three steps gives rows 1 and 2.
        holder.text.text = "${position + 1}. ${steps[position].id}"
        holder.text.setTextColor(colors.textColor)
    }

}
