/*
 * A consent screen in the verification flow that skips itself and opens the next step at creation
 * when the view model reports no consent loaded. Otherwise, once the view exists, it collects the
 * view model's state and renders each state. Ready shows either a credit-check text naming the
 * business or a text with two clickable policy links, and ties the Continue button to the
 * checkbox. Continue uploads default consent params. Uploaded moves to the next step, and Error
 * replaces the back stack with an error screen. The credit-check choice comes from the argument
 * bundle built by newInstance.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentDocumentConsentBinding
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.feature.document.viewmodel.DocumentConsentViewModel
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import consent.ConsentParams
import app.startup.ModuleHolder
import errors.createErrorScreenData
import kotlinx.coroutines.launch
import screens.FragmentScreen
import prefetch.SharedLock

internal class DocumentConsentFragment : BaseVerificationFragment(R.layout.metamap_fragment_document_consent) {

    override val screenName = "DocumentConsentFragment"

    /**
     * Read lazily from the arguments bundle that newInstance fills in; requireArguments throws if
     * the fragment was created without arguments, and a missing key reads as false.
     */
    private val brazilianCreditCheck: Boolean by lazy { requireArguments().getBoolean(ARG_BRAZILIAN_CREDIT_CHECK) }
    /**
     * The factory builds the view model with the consent repository from ModuleHolder; viewModels
     * scopes it to this fragment, so it outlives configuration changes.
     */
    private val viewModel by viewModels<DocumentConsentViewModel> {
        viewModelFactory {
            initializer {
                DocumentConsentViewModel(
                    documentConsentRepository = ModuleHolder.repoModule.documentConsentRepository(),
                )
            }
        }
    }

    private val binding by viewBinding(MetamapFragmentDocumentConsentBinding::bind)
    /**
     * A getter, so the holder is looked up again on every access rather than cached.
     */
    private val configProvider: SharedLock get() = ModuleHolder.toolsModule.prefetchDataHolder()
    /**
     * orEmpty turns a null name into an empty string, so the credit-check text can still be
     * formatted.
     */
    private val businessName: String
        get() = configProvider.prefetchedData().businessName.orEmpty()

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        toolbar.apply {
            setCloseImageVisible(true)
            setBackImageVisible(false)
        }
    }

    // region lifecycle
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // When no consent is loaded, the flow goes on at once and this screen is never used.
        if (!viewModel.isConsentLoaded()) navigation.openNextStep()
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)
        // Observing starts here and not in onCreate because every state handler touches the view
        // binding.
        observeConsentUploadState()
    }

    // endregion

    private fun buildConsentText(): SpannedString {
        val title = getString(R.string.metamap_credit_check_Privacy_Policy)
        val title2 = getString(R.string.metamap_credit_check_Privacy_Notice)
        val subTitle = getString(R.string.metamap_columbia_credit_check_text)
        val subTitle2 = getString(R.string.metamap_credit_check_text_label_2)

        // With subtitle S, policy P, second subtitle S2 and notice N, the text reads
        // "S\nP\n\nS2\nN".
        val fullText = "$subTitle\n$title\n\n$subTitle2\n$title2"
        val spannableString = SpannableStringBuilder()
        spannableString.append(fullText)

        // indexOf takes the first match, so if the policy wording also occurs inside the first
        // subtitle, the link lands there.
        val startIndex = fullText.indexOf(title)
        val endIndex = startIndex + title.length
        // the notice is located from the end of the text
        val startIndex2 = fullText.lastIndexOf(title2)
        val endIndex2 = startIndex2 + title2.length
        // Each range gets its own span object, and both open the same privacy URL.
        spannableString.setSpan(createPolicySpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(createPolicySpan(), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return SpannedString(spannableString)
    }

    // region action / input

    private fun setContinueEnabled(enabled: Boolean) {
        binding.btnContinue.isEnabled = enabled
    }

    private fun isBrazilianCreditCheck() = brazilianCreditCheck

    private fun showLoadingState(isLoading: Boolean) {
        binding.pbProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    // endregion

    // region observing data

    private fun observeConsentUploadState() {
        // Collecting in the view lifecycle scope stops when the view is destroyed, so no state
        // reaches a dead binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { handleState(it) }
        }
    }

    private fun handleState(state: DocumentConsentViewModel.UiState) {
        // Loading only shows the progress bar; Error and Uploaded hide it again before navigating.
        when (state) {
            is DocumentConsentViewModel.UiState.Ready -> renderConsent()
            is DocumentConsentViewModel.UiState.Error -> showError(state.error)
            is DocumentConsentViewModel.UiState.Loading -> showLoadingState(isLoading = true)
            is DocumentConsentViewModel.UiState.Uploaded -> onConsentUploaded()
        }
    }

    // endregion

    private fun renderConsent() {
        val consentText = if (isBrazilianCreditCheck()) {
            buildCreditCheckText(businessName)
        } else {
            buildConsentText()
        }
        // LinkMovementMethod is what makes ClickableSpan taps fire, and the transparent highlight
        // stops a tapped link from being painted in the selection color.
        binding.tvConsent.highlightColor = Color.TRANSPARENT
        binding.tvConsent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvConsent.text = consentText
        // Continue starts in line with the checkbox's current state, for example a restored
        // checked state, before the listener takes over.
        setContinueEnabled(binding.cbConsent.isChecked)
        binding.btnContinue.setOnClickListener(::onContinueClicked)
        binding.cbConsent.setOnCheckedChangeListener { _, isChecked -> onConsentChecked(isChecked) }
    }

    private fun showError(error: VerificationError) {
        showLoadingState(isLoading = false)
        // Clearing the stack first leaves the error screen as the only entry, so back navigation
        // cannot return here.
        navigation.clearStack()
        val media = error.type
        navigation.navigateTo(
            BaseErrorFragment.newInstance(
                createErrorScreenData(
                    from = media.iconRes,
                    title = getString(media.title),
                    subtitle = getString(media.subtitle),
                    closeButtonName = getString(media.primaryButtonLabel),
                    prevError = media,
                ),
            ),
        )
    }

    private fun onConsentUploaded() {
        showLoadingState(isLoading = false)
        navigation.openNextStep()
    }

    /**
     * The format string receives the business name three times; an empty name leaves those three
     * spots blank.
     */
    private fun buildCreditCheckText(businessName: String): String {
        return getString(
            R.string.metamap_credit_check_text_label,
            businessName,
            businessName,
            businessName,
        )
    }

    private fun createPolicySpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Falls back to the built-in URL when the SDK config or its privacy URL is null.
                val url = configProvider.sdkConfig?.privacyPolicyUrl ?: DEFAULT_PRIVACY_POLICY_URL
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
        }
    }

    private fun onContinueClicked(view: View) {
        // The checkbox state is not passed along; the button can only be pressed while the
        // checkbox keeps it enabled.
        viewModel.uploadConsent(ConsentParams.default())
    }

    private fun onConsentChecked(isChecked: Boolean) {
        setContinueEnabled(isChecked)
    }

    companion object {

        private const val DEFAULT_PRIVACY_POLICY_URL = "https://privacy.example/privacypolicy"
        private const val ARG_BRAZILIAN_CREDIT_CHECK = "ARG_BRAZILIAN_CREDIT_CHECK"

        /**
         * Returns a screen descriptor that holds the navigation destination id and the argument
         * bundle, not a fragment instance.
         */
        fun newInstance(brazilianCreditCheck: Boolean) = FragmentScreen(
            R.id.toDocumentConsent,
            bundleOf(ARG_BRAZILIAN_CREDIT_CHECK to brazilianCreditCheck),
        )
    }
}
