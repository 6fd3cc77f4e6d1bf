/*
 * Builds the country options from CountryListProvider's list, keeping each country's name, ISO
 * code and flag emoji. It then drives FormsCountrySelectorViewModel through typing, picking and
 * clearing in that order, reading its state after each step.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel

import com.telrofen.welcome_sdk.data.local.CountryListProvider
import com.telrofen.welcome_sdk.modules.DynamicForms.InputType
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState.CountryUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A country question: the typed text narrows the countries offered, the one picked is the answer, clearing drops it. */
@RunWith(RobolectricTestRunner::class)
class FormsCountrySelectorViewModelTest {

    @Test
    fun typingNarrowsTheCountriesAndThePickedOneIsTheAnswer() {
        val countries = CountryListProvider.getCountries(RuntimeEnvironment.getApplication())
            .map { CountryUiState(it.countryName, it.iso2, it.flagEmoji()) }
        val viewModel = FormsCountrySelectorViewModel(FormsCountrySelectorUiState("birth", "Country of birth?", InputType.COUNTRY, countries))

        // Typing "MEXI" must narrow the options to exactly one, since single() fails on none or
        // several.
        viewModel.onTextChanged("MEXI")
        val mexico = viewModel.state.value.getDisplayedOptions.single()
        assertEquals("MX" to "\uD83C\uDDF2\uD83C\uDDFD", mexico.code to mexico.flagEmoji)

        viewModel.onItemSelected(mexico)
        // Picking a country sets the answer to it and fills the text field with the country's
        // name.
        assertEquals("MX" to "Mexico", viewModel.state.value.answer?.code to viewModel.state.value.textFieldValue)

        viewModel.onClearButtonClicked()
        assertNull(viewModel.state.value.answer)
        // Clearing drops the answer, while allOptions still holds every country that was passed
        // in.
        assertEquals(countries.size, viewModel.state.value.allOptions.size)
    }
}
