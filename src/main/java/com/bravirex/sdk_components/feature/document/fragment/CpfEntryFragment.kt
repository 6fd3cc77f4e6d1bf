/*
 * Shows a summary card for the national ID of the current document step, plus a CPF input whose
 * state drives one skip/submit button. The step and two flags come from the bundle built by
 * newInstance and are read lazily. onViewCreated renders the card, then collects the input's state
 * for the life of the view. Submitting copies the document with the typed CPF and opens
 * DocumentUploadFragment; skipping first confirms in a dialog and forwards the step unchanged,
 * with showFrames and canOmit passed through as given.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentCpfEntryBinding
import com.bravirex.sdk_components.common.models.clean.DocMetadata
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import com.bravirex.sdk_components.widget.MetamapIconButton
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import documenttype.DocumentTypeHelper
import kotlinx.coroutines.launch
import screens.FragmentScreen
import utils.setDebouncedClickListener as onClick
import views.load

class CpfEntryFragment : BaseVerificationFragment(R.layout.metamap_fragment_cpf_entry) {

    override val screenName = "cpfEntryFragment"

    private val docPageStep: DocPageStep<NationalId> by lazy {
        // The `!!` means the fragment must be built through newInstance. updateCardView also casts
        // the document to NationalId, even though newInstance accepts any DocPageStep.
        requireArguments().getParcelable<DocPageStep<NationalId>>("ARG_DOC_PAGE")!!
    }

    private val showFrames: Boolean by lazy {
        requireArguments().getBoolean("ARG_SHOW_FRAMES")
    }

    private val canOmit: Boolean by lazy {
        requireArguments().getBoolean("ARG_CAN_OMIT")
    }

    private val binding by viewBinding(MetamapFragmentCpfEntryBinding::bind)

    private val appearanceData by lazy {
        appearanceManager().appearanceData
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        toolbar.setBackImageVisible(true)
    }

    private fun setUpListeners() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The collection is bound to viewLifecycleOwner, so it stops when the view is
            // destroyed and never touches a binding that no longer exists.
            binding.etCpf.state.collect { state ->
                when (state) {
                    is CpfEditText.State.SubmitState -> {
                        binding.btnSkipSubmit.text =
                            getString(R.string.metamap_cpf_button_submit)
                        binding.btnSkipSubmit.isEnabled = true
                        binding.btnSkipSubmit.alpha = 1f

                        // The CPF is read when the button is tapped, not when this state arrives,
                        // so edits made after the state changes are still sent.
                        binding.btnSkipSubmit.onClick {
                            navigation.navigateTo(
                                DocumentUploadFragment.newInstance(
                                    docPageStep = docPageStep.let {
                                        val baseNationalId = docPageStep.docPage.document
                                        // copy keeps every other field, but metadata is replaced
                                        // by a DocMetadata that holds only the cpf.
                                        val updatedNationalId = baseNationalId.copy(
                                            metadata = DocMetadata(cpf = binding.etCpf.text),
                                        )

                                        it.copy(
                                            docPage = docPageStep.docPage.copy(document = updatedNationalId),
                                        )
                                    },
                                    showFrames = showFrames,
                                    canOmit = canOmit,
                                ),
                            )
                        }
                    }

                    is CpfEditText.State.SkipState -> {
                        binding.btnSkipSubmit.text =
                            getString(R.string.metamap_cpf_button_skip_submit)
                        binding.btnSkipSubmit.isEnabled = true
                        binding.btnSkipSubmit.alpha = 1f

                        // Skipping never sends a CPF. It first asks for confirmation, and only the
                        // dialog's button moves on to upload.
                        binding.btnSkipSubmit.onClick { showSkipDialog() }
                    }

                    is CpfEditText.State.DisabledState -> {
                        binding.btnSkipSubmit.text =
                            getString(R.string.metamap_cpf_button_submit)
                        // The label stays on submit, but the button is disabled and drawn at half
                        // opacity. No click handler is set in this state.
                        binding.btnSkipSubmit.isEnabled = false
                        binding.btnSkipSubmit.alpha = .5f
                    }
                }
            }
        }
    }

    private fun updateCardView() {
        val docPage = docPageStep.docPage
        val nationalId = docPage.document as NationalId

        // A country named "Brazil" with state "SP" gives "Brazil, SP". A null or blank state gives
        // "Brazil", and a null country gives an empty string.
        val countryName = nationalId.run {
            if (country != null) {
                if (state.isNullOrBlank()) {
                    String.format("%s", nationalId.country?.name)
                } else {
                    String.format("%s, %s", nationalId.country?.name, nationalId.state)
                }
            } else ""
        }

        binding.tvTitle.text = DocumentTypeHelper.getTitle(requireContext(), nationalId)
        binding.tvCountry.text = countryName

        docPageStep.let {
            load(binding.ivCard, it.previewPath)
        }
    }

    private fun showSkipDialog() {
        val dialogBuilder = AlertDialog.Builder(requireContext())

        // Appearance is applied to the inflated view before it is attached, so the dialog uses the
        // same styling as the rest of the flow.
        val dialogView = layoutInflater.inflate(R.layout.metamap_alert_dialog, null)
        appearanceManager().applyAppearance(dialogView)
        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()

        with(dialogView) {
            // This btnSkipSubmit is looked up inside dialogView, so it is the dialog's own button,
            // not the fragment's. requireViewById throws if the id is missing.
            requireViewById<MetamapIconButton>(R.id.btnSkipSubmit).setOnClickListener {
                this@CpfEntryFragment.proceedToUpload(alertDialog)
            }

            requireViewById<ImageView>(R.id.ivClose).setOnClickListener {
                this@CpfEntryFragment.dismissDialog(alertDialog)
            }
        }

        // A transparent window background lets only the layout's own background show around the
        // dialog content.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    private fun proceedToUpload(alertDialog: AlertDialog) {
        // The dialog is cancelled before navigating so it does not stay on top of the next screen.
        alertDialog.cancel()
        navigation.navigateTo(
            DocumentUploadFragment.newInstance(
                docPageStep,
                showFrames,
                canOmit,
            ),
        )
    }

    private fun dismissDialog(alertDialog: AlertDialog) {
        // Closing the dialog leaves the user on this screen, and the input and button state are
        // unchanged.
        alertDialog.cancel()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The card is filled first. setUpListeners needs viewLifecycleOwner, which only exists
        // once the view has been created.
        updateCardView()
        setUpListeners()
    }

    companion object {
        fun newInstance(
            docPageStep: DocPageStep<*>,
            showFrames: Boolean,
            canOmit: Boolean,
        ) = FragmentScreen(
            R.id.toCpfEntry,
            Bundle().apply {
                // These keys must match the ones the lazy properties read back. A missing
                // ARG_DOC_PAGE fails at the `!!`.
                putParcelable("ARG_DOC_PAGE", docPageStep)
                putBoolean("ARG_SHOW_FRAMES", showFrames)
                putBoolean("ARG_CAN_OMIT", canOmit)
            },
        )
    }
}
