package com.bravirex.sdk_components.feature.esign

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bravirex.metamap_sdk.R

/**
 * One document of the e-signature step, shown in [ESignHostFragment]: its name and the button that
 * accepts it. The last one also takes the signer's full name where the step asks for it.
 */
internal class SignDocFragment : Fragment(R.layout.metamap_fragment_sign_doc) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val eSignVM = (requireParentFragment() as ESignHostFragment).getESignVM()
        val index = requireArguments().getInt(ARG_INDEX)
        view.requireViewById<TextView>(R.id.tvDocumentName).text = eSignVM.documents[index].name
        view.requireViewById<TextView>(R.id.tvDescription).setText(
            if (index == 0) R.string.metamap_label_signature_first_description
            else R.string.metamap_label_signature_description
        )
        val fullName = view.requireViewById<EditText>(R.id.etFullName)
        if (index == eSignVM.documents.lastIndex && eSignVM.isFullNameRequired()) fullName.visibility = View.VISIBLE
        view.requireViewById<View>(R.id.btnSign).setOnClickListener {
            eSignVM.accept(index, fullName.text.toString())
        }
    }

    companion object {
        private const val ARG_INDEX = "ARG_INDEX"

        fun newInstance(index: Int) = SignDocFragment().apply { arguments = bundleOf(ARG_INDEX to index) }
    }
}
