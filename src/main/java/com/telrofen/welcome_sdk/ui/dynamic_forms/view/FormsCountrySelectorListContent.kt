/*
 * Supplies the content block for a lazy list of countries. When invoked, it reads the filtered
 * options from the UI state and registers one item per entry. Each item is drawn by
 * FormsCountrySelectorItemContent with the same view model and selection scope.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.FormsCountrySelectorViewModel
import selection.SelectionScope
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.lazy.LazyListScope

/**
 * Fills the lazy list with one item per filtered country option.
 */
internal class FormsCountrySelectorListContent(
    private val state: FormsCountrySelectorUiState,
    private val viewModel: FormsCountrySelectorViewModel,
    private val scope: SelectionScope,
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        // The list is read once per invocation, so the count and the per-item lookups use the same
        // list. An empty list adds no rows.
        val options = state.filteredOptions
        // With a null key, items are identified by position; every item shares a null content
        // type.
        lazyListScope.items(
            count = options.size,
            key = null,
            contentType = { null },
            itemContent = FormsCountrySelectorItemContent(
                options = options,
                viewModel = viewModel,
                scope = scope,
            ),
        )
    }
}
