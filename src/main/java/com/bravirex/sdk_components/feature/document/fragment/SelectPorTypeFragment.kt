/*
 * Shows a screen where the user picks a proof-of-residence type from a spinner, under a title and
 * a subtitle built from the document's country and optional address. The document page, group and
 * omit flag arrive as arguments set by destination. The chosen type lives in porType: onCreate
 * restores it from saved state before onViewCreated builds the spinner. The next button copies the
 * page with that type and opens the hint screen, passing the group and flag on unchanged.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import analytics.ClickedEvent
import analytics.UserActionEvent
import analytics.track
import app.ui.binding.ProofOfResidenceBinding
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.PorType
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import documenttype.DocumentTypeHelper
import helpers.PorTypeAdapter
import screens.FragmentScreen

internal class SelectPorTypeFragment : BaseVerificationFragment(R.layout.metamap_fragment_select_por_type) {

    override val screenName = "SelectProofOfResidencyType"

    /**
     * The non-null assertion makes first use throw if the fragment was created without this
     * argument.
     */
    private val docPage by lazy { requireArguments().getParcelable<DocPage<ProofOfResidency>>("ARG_DOC_PAGE")!! }
    private val documentGroup by lazy { requireArguments().getInt("ARG_DOCUMENT_GROUP") }
    private val canOmit by lazy { requireArguments().getBoolean("ARG_DOCUMENT_OMITABLE") }
    private val binding by viewBinding(ProofOfResidenceBinding::bind)
    /**
     * Must be assigned in onCreate before setupSpinner reads it; the spinner listener then
     * overwrites it on every selection.
     */
    private lateinit var porType: PorType
    private val appearanceData by lazy { appearanceManager().appearanceData }

    private fun onNextClicked(view: View) {
        track(UserActionEvent(ClickedEvent(), screenName, "nextButton"))
        // Builds a new page rather than changing the one held in the arguments, so the arguments
        // keep their original type.
        val poResidency = docPage.copy(
            document = docPage.document.copy(porType = porType)
        )
        navigation.navigateTo(
            ProofOfResidenceHintFragment.destination(
                poResidency,
                documentGroup,
                canOmit
            )
        )
    }

    private fun setupSpinner() {
        binding.spinnerProofOfOptionList.apply {
            // The listener maps a position straight to items[position], so the adapter's rows must
            // follow the enum's declaration order.
            val items = PorType.values()

            adapter = PorTypeAdapter(requireContext(), appearanceManager())

            // Restores the saved choice; when the spinner later reports this initial selection,
            // the listener just reassigns the same type.
            setSelection(items.indexOf(porType))

            onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    porType = items[position]
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation savedInstanceState is null, so the type defaults to UTILITY_BILL;
        // valueOf throws if the saved name is not an enum constant.
        porType = savedInstanceState?.run {
            getString("ARG_DOCUMENT_TYPE")?.let { name ->
                PorType.valueOf(
                    name
                )
            }
        } ?: PorType.UTILITY_BILL
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("ARG_DOCUMENT_TYPE", porType.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSpinner()

        val porData = docPage.document as ProofOfResidency
        binding.tvTitle.text = DocumentTypeHelper.getTitle(
            requireContext(),
            docPage.document
        )
        // Null or empty address gives the country name alone; otherwise the name, a comma and a
        // space, then the address. A null country throws here.
        binding.tvSubtitle.text = if (porData.address.isNullOrEmpty()) {
            String.format(
                "%s",
                porData.country!!.name
            )
        } else {
            String.format(
                "%s, %s",
                porData.country!!.name,
                porData.address
            )
        }
        binding.btnActionPrimary.setOnClickListener(::onNextClicked)
        binding.ivMain.setColorFilter(appearanceData.mainAccentColor)
    }

    companion object {
        @JvmStatic
        fun destination(
            docPage: DocPage<ProofOfResidency>,
            documentGroup: Int,
            canOmit: Boolean
        ) = FragmentScreen(
            R.id.toSelectPorType,
            Bundle().apply {
                // These keys must match the ones the lazy properties above read.
                putParcelable("ARG_DOC_PAGE", docPage)
                putInt("ARG_DOCUMENT_GROUP", documentGroup)
                putBoolean("ARG_DOCUMENT_OMITABLE", canOmit)
            }
        )
    }
}
