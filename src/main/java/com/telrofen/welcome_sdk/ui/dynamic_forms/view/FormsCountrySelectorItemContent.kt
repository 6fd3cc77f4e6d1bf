/*
 * Adapts a four-argument lazy-list item callback for the country selector. For each item position
 * it looks up that entry in the option list it holds and draws it with OptionItem. Each row gets a
 * FormsCountrySelectorItemAction built from the same view model and selection scope that every row
 * shares.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.FormsCountrySelectorViewModel
import selection.SelectionScope
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

/**
 * Renders one country row of the selector list and wires its click action.
 */
internal class FormsCountrySelectorItemContent(
    private val options: List<FormsCountrySelectorUiState.CountryUiState>,
    private val viewModel: FormsCountrySelectorViewModel,
    private val scope: SelectionScope,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer?, Int, Unit> {

    /**
     * The index comes from the lazy list and must be below options.size, or the lookup throws. The
     * item scope and incoming changed flags are not used.
     */
    @Composable
    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int,
    ) {
        // A new action object is built on every invocation, and OptionItem receives 0 as its
        // changed value.
        OptionItem(
            option = options[index],
            action = FormsCountrySelectorItemAction(
                viewModel = viewModel,
                scope = scope,
            ),
            composer = composer,
            changed = 0,
        )
    }
}
