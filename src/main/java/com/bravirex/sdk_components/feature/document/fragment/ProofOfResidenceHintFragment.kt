/*
 * Shows the hint that matches the kind of proof of residence and then hands the document to the
 * page picker. The arguments come from the bundle that destination builds. A missing group reads
 * as 0 and a missing omit flag as false. The primary button passes the document, group and omit
 * flag to a DocumentPagePicker built around this fragment, which handles what comes next.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.PorType
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import screens.FragmentScreen
import utils.setDebouncedClickListener

/**
 * What a proof of residence of the picked kind must show; going on chooses its page.
 */
internal class ProofOfResidenceHintFragment : BaseVerificationFragment(R.layout.metamap_fragment_proof_of_residence_hint) {

    override val screenName = "proofOfResidenceHint"

    /**
     * The !! throws on first use if the bundle has no page under ARG_DOC_PAGE.
     */
    private val docPage by lazy { requireArguments().getParcelable<DocPage<ProofOfResidency>>(ARG_DOC_PAGE)!! }
    private val documentGroup by lazy { requireArguments().getInt(ARG_DOCUMENT_GROUP) }
    private val canOmit by lazy { requireArguments().getBoolean(ARG_DOCUMENT_OMITABLE) }
    /**
     * Created together with the fragment, before arguments or a view exist; the code here calls it
     * only from the click handler, after the view is created.
     */
    private val pagePicker = DocumentPagePicker(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<TextView>(R.id.tvTypeHint).setText(
            when (docPage.document.porType) {
                PorType.UTILITY_BILL -> R.string.metamap_select_por_second_hint_utility_bill
                PorType.BANK_STATEMENT -> R.string.metamap_select_por_second_hint_bank_statement
            }
        )
        view.requireViewById<View>(R.id.btnActionPrimary).setDebouncedClickListener {
            pagePicker.pick(docPage.document, documentGroup, canOmit)
        }
    }

    companion object {
        private const val ARG_DOC_PAGE = "ARG_DOC_PAGE"
        private const val ARG_DOCUMENT_GROUP = "ARG_DOCUMENT_GROUP"
        private const val ARG_DOCUMENT_OMITABLE = "ARG_DOCUMENT_OMITABLE"

        fun destination(docPage: DocPage<ProofOfResidency>, documentGroup: Int, canOmit: Boolean) = FragmentScreen(
            R.id.toProofOfResidenceHint,
            bundleOf(ARG_DOC_PAGE to docPage, ARG_DOCUMENT_GROUP to documentGroup, ARG_DOCUMENT_OMITABLE to canOmit)
        )
    }
}
