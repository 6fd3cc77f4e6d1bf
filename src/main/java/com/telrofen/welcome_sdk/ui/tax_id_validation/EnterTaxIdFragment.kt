/*
 * Collects a tax ID from a text field and passes it to the host listener when the continue button
 * is pressed. onCreateView inflates the binding, then setUpViews wires a watcher that enables the
 * button only for non-blank text and a click handler that sends the text. On resume the field
 * takes focus and the keyboard is shown; on stop the keyboard is hidden.
 */
package com.telrofen.welcome_sdk.ui.tax_id_validation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telrofen.welcome_sdk.commons.ui.FragmentWithListener
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentEnterTaxIdBinding

internal class EnterTaxIdFragment : FragmentWithListener<EnterTaxIdFragment.Listener>() {

    interface Listener {
        fun onEnterTaxIdContinueClicked(taxId: String)
    }

    companion object {
        fun newInstance() = EnterTaxIdFragment()
    }

    private lateinit var binding: OnboardSdkFragmentEnterTaxIdBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding must be assigned here, before setUpViews and onResume, which both read it.
        this.binding = OnboardSdkFragmentEnterTaxIdBinding.inflate(inflater, container)
        setUpViews()
        return binding.root
    }

    private fun setUpViews() {
        with(binding.taxIdInput) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Null or whitespace-only text disables the button, e.g. "  " gives false; the
                    // button's state before any typing is not set here.
                    binding.continueButton.setEnabled(s?.isNotBlank() ?: false)
                }
            })
        }
        with(binding.continueButton) {
            setOnClickListener { binding.submit() }
        }
    }

    private fun OnboardSdkFragmentEnterTaxIdBinding.submit() {
        // The text is sent untrimmed, so leading or trailing spaces reach the listener as typed.
        listener.onEnterTaxIdContinueClicked(taxIdInput.text.toString())
    }

    override fun onResume() {
        super.onResume()
        binding.taxIdInput.requestFocus()
        showKeyboard(binding.taxIdInput)
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }
}
