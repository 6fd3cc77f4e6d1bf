/*
 * The first screen of a document step, bound to one document step by its index among the flow's
 * document steps. The chosen country lives in a field, survives recreation through the saved
 * state, and gates the primary button. Going on gives that country to the document: a proof of
 * residency goes to its type screen, and any other document goes to DocumentPagePicker, which
 * needs a file from the user. Skipping asks the service to omit the step before the flow moves on.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.startup.ModuleHolder
import app.ui.binding.CountrySelectionBinding
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.document.adapter.RequiredDocumentsAdapter
import com.bravirex.sdk_components.feature.document.adapter.country.ItemPickAdapter
import documenttype.DocumentTypeHelper
import errors.getMessage
import hk.RoomState
import kotlinx.coroutines.launch
import pickitem.PickItem
import screens.FragmentScreen
import utils.setDebouncedClickListener

/**
 * The first screen of a document step: the documents the flow asks for, numbered by step, and the
 * country that issued the one the user sends, picked from the countries the room allows. Going on
 * picks one of the step's documents, when it accepts several, and then its page.
 */
internal class CountrySelectionFragment : BaseVerificationFragment(R.layout.metamap_fragment_country_selection) {

    override val screenName = "documentCountrySelection"

    private val binding by viewBinding(CountrySelectionBinding::bind)
    /**
     * The index into documentSteps that destination stored; it selects the step whose documents
     * the primary button offers.
     */
    private val group by lazy { requireArguments().getInt(ARG_DOCUMENT_GROUP) }
    private val canOmit by lazy { requireArguments().getBoolean(ARG_CAN_OMIT) }
    /**
     * Read from the flow data on each use rather than cached.
     */
    private val documentSteps get() = flowData.steps.filterIsInstance<DocumentVerificationStep>()
    /**
     * Built as a property so that its result launcher is registered while the fragment is being
     * constructed, before it is created, as the Activity Result API requires.
     */
    private val pagePicker = DocumentPagePicker(this)
    /**
     * Null until the user picks a country. onSaveInstanceState keeps it, so a recreated screen
     * still shows the choice with the button enabled.
     */
    private var country: Country? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        country = savedInstanceState?.getParcelable(ARG_COUNTRY)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(ARG_COUNTRY, country)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvDocuments.adapter = RequiredDocumentsAdapter(documentSteps, colors)
        binding.tvSelectedCountry.setOnClickListener { showCountries() }
        binding.btnActionPrimary.setDebouncedClickListener { pickDocument() }
        // The skip link appears only when the step may be omitted.
        binding.utvSkip.visibility = if (canOmit) View.VISIBLE else View.GONE
        binding.utvSkip.setDebouncedClickListener { skip() }
        showCountry()
    }

    private fun showCountry() {
        binding.tvSelectedCountry.text = country?.name ?: getString(R.string.metamap_label_select_country)
        // The button stays disabled until a country is chosen, and onDocumentPicked also does
        // nothing without one.
        binding.btnActionPrimary.isEnabled = country != null
    }

    /**
     * The countries the room allows; without a list from the room, every country the SDK names.
     */
    private fun countries(): List<Country> =
        ModuleHolder.appModule.socketManager.roomState.replayCache
            .filterIsInstance<RoomState.CountriesReceived>().lastOrNull()?.countries
            ?: ModuleHolder.toolsModule.countriesRepo().countries

    private fun showCountries() {
        val adapter = ItemPickAdapter<Country>(appearanceManager())
        val list = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.metamap_label_select_country)
            .setView(list)
            .show()
        // Set after the dialog exists, because choosing a country dismisses it and then refreshes
        // the label and the button.
        adapter.setClickBody {
            country = it
            showCountry()
            dialog.dismiss()
        }
        // The list starts with an item that holds no country, followed by one item per country;
        // all of them carry the same title type.
        adapter.submitList((listOf(PickItem<Country>(null, TITLE_TYPE_ALL)) + countries().map { PickItem(it, TITLE_TYPE_ALL) }).toMutableList())
    }

    private fun pickDocument() {
        val documents = documentSteps[group].documents
        // A step with exactly one document skips the dialog. With several, the dialog lists their
        // titles, and the tapped index picks the document.
        if (documents.size == 1) return onDocumentPicked(documents.single())
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.metamap_label_select_document)
            .setItems(documents.map { DocumentTypeHelper.getTitle(requireContext(), it) }.toTypedArray()) { _, which ->
                onDocumentPicked(documents[which])
            }
            .show()
    }

    private fun onDocumentPicked(document: Document) {
        // The chosen country is attached to the document before routing. A proof of residency goes
        // to choosing its type, and any other document goes straight to the file picker.
        when (val picked = document.withCountry(country ?: return)) {
            is ProofOfResidency -> navigation.navigateTo(SelectPorTypeFragment.destination(DocPage(picked), group, canOmit))
            else -> pagePicker.pick(picked, group, canOmit)
        }
    }

    private fun skip() {
        viewLifecycleOwner.lifecycleScope.launch {
            val verificationId = ModuleHolder.toolsModule.prefetchDataHolder().prefetchedData().verificationId
            // The step is omitted through the service under the document step's id. An error opens
            // the error screen with its message, and only a success moves the flow on.
            ModuleHolder.repoModule.docHintRepo().skip(verificationId, DocumentVerificationStep.ID).error?.let {
                navigation.navigateTo(BaseErrorFragment.newInstance(it.type.getMessage(requireContext())))
            } ?: navigation.openNextStep()
        }
    }

    companion object {
        private const val ARG_DOCUMENT_GROUP = "ARG_DOCUMENT_GROUP"
        private const val ARG_CAN_OMIT = "ARG_CAN_OMIT"
        private const val ARG_COUNTRY = "ARG_COUNTRY"
        private const val TITLE_TYPE_ALL = "title_type_all"

        /**
         * The step's group is its place among the flow's document steps.
         */
        fun destination(step: DocumentVerificationStep, canOmit: Boolean) = FragmentScreen(
            R.id.toCountrySelection,
            bundleOf(
                ARG_DOCUMENT_GROUP to ModuleHolder.toolsModule.prefetchDataHolder().verificationFlow().steps
                    .filterIsInstance<DocumentVerificationStep>().indexOf(step),
                ARG_CAN_OMIT to canOmit,
            )
        )
    }
}
