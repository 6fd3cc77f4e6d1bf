/*
 * Lists countries from the countries repository in a pick adapter and sends the tapped one to the
 * phone input view model. The view model is scoped to the activity, so the phone input screen sees
 * the same instance and the new country. The factory runs only if no instance exists yet. Each
 * change to the search text rebuilds the whole list and submits it.
 */
package com.bravirex.sdk_components.feature.phonevalidation.fragment

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.startup.ModuleHolder
import app.ui.binding.PhoneCodeSearchBinding
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature.document.adapter.country.ItemPickAdapter
import com.bravirex.sdk_components.feature.phonevalidation.vm.PhoneInputVM
import pickitem.PickItem
import screens.FragmentScreen

/**
 * The country picker of the phone input: the device's country first, then every country, narrowed
 * by the search text (a name or a dialing code). The picked country goes back to the phone input.
 */
internal class SelectPhoneCodeFragment : BaseVerificationFragment(R.layout.metamap_fragment_phone_code_search) {

    override val screenName = "phoneCodeSearch"

    private val binding by viewBinding(PhoneCodeSearchBinding::bind)

    /**
     * The activity scope is what carries the pick back to the phone input. The SavedStateHandle
     * comes from the activity's saved state, not this fragment's.
     */
    private val phoneInputVM: PhoneInputVM by activityViewModels {
        viewModelFactory {
            initializer {
                PhoneInputVM(
                    repository = ModuleHolder.repoModule.phoneVerificationRepo(),
                    application = ModuleHolder.appModule.application,
                    savedStateHandle = createSavedStateHandle()
                )
            }
        }
    }

    private val countriesRepo get() = ModuleHolder.toolsModule.countriesRepo()

    private val adapter by lazy { ItemPickAdapter<Country>(appearanceManager()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Picking stores the country and pops this screen, so back lands on the phone input that
        // shares the view model.
        adapter.setClickBody {
            phoneInputVM.setSelectedCountry(it)
            navigation.back()
        }
        binding.phoneCodeList.adapter = adapter
        binding.searchInput.doAfterTextChanged { showCountries(it.toString().trim()) }
        // The first fill uses an empty query, which shows the suggestion and every country.
        showCountries("")
    }

    private fun showCountries(query: String) {
        val found = countriesRepo.countries.filter {
            // A country matches if its name contains the query, ignoring case, or if its dialing
            // code starts with the query with one leading plus removed. For example, "+4" matches
            // codes 44 and 49, and "ger" matches by name. An empty query matches every country; a
            // null dialing code then reads as empty.
            it.name.contains(query, ignoreCase = true) || it.dialingCode.orEmpty().startsWith(query.removePrefix("+"))
        }
        val suggested = if (query.isEmpty()) listOfNotNull(countriesRepo.findDefaultCountry()) else emptyList()
        val items = mutableListOf<PickItem<Country>>()
        if (suggested.isNotEmpty()) {
            // An item with a null country is a section header of its type. Suggested appears only
            // for an empty query with a default country.
            items += PickItem(null, TITLE_TYPE_SUGGESTED)
            suggested.forEach { items += PickItem(it, TITLE_TYPE_SUGGESTED) }
        }
        // The all header is always added, even when no country matches.
        items += PickItem(null, TITLE_TYPE_ALL)
        found.forEach { items += PickItem(it, TITLE_TYPE_ALL) }
        adapter.submitList(items)
    }

    companion object {
        private const val TITLE_TYPE_ALL = "title_type_all"
        private const val TITLE_TYPE_SUGGESTED = "title_type_suggested"

        fun create() = FragmentScreen(R.id.toSelectPhoneCode)
    }
}
