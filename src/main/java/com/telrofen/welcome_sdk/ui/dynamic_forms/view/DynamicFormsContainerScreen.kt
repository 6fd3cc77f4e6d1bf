/*
 * Renders the dynamic-forms flow as a full-size column with a close button at the top and, below
 * it, the screen for whichever question type the container view model's state currently holds. The
 * container state is collected as Compose state, so each new emission recomposes the column and
 * can swap in a different question screen. Each question screen gets its own view model from Koin,
 * seeded with that question's UI state. The isLast flag, the isLoading flag and the button
 * callback come from the container. Button clicks go back to
 * DynamicFormsViewModel.onButtonClicked, while closing is handed to the ActivityActionsHandler.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsDateInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsPhoneInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsTextInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsYesNoUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.FormsCountrySelectorViewModel
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.FormsDateInputViewModel
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.FormsPhoneInputViewModel
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.FormsTextInputViewModel
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.FormsYesNoViewModel
import modifiers.applyContainerStyle
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The caller supplies the container view model and the handler. Only the per-question view models
 * are resolved here through Koin.
 */
@Composable
fun DynamicFormsContainerScreen(
    viewModel: DynamicFormsViewModel,
    actionsHandler: ActivityActionsHandler,
) {
    // Reading .value inside composition subscribes this function, so any new container state
    // triggers recomposition with the current question.
    val formsContainerState = viewModel.state.collectAsState().value

    // The modifier order matters. The navigation bar inset is applied before the keyboard inset,
    // so the content stays above both the system bar and an open keyboard.
    val screenModifier =
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .applyContainerStyle()
            .navigationBarsPadding()
            .imePadding()

    Column(modifier = screenModifier) {
        // Close button that starts the module quit flow
        IconButton(
            onClick = actionsHandler.moduleQuitAttempt,
            modifier =
                Modifier
                    .align(Alignment.End)
                    .padding(end = 8.dp),
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }

        // A local val lets each branch below smart-cast currentScreen to its concrete UI state
        // type. Any state that matches none of the listed types, including null if the property
        // allows it, leaves only the close button visible.
        val currentScreen = formsContainerState.questionUiState

        // Each question gets its own view model instance, keyed by the question id
        when (currentScreen) {
            is FormsTextInputUiState -> {
                // The parameters are passed to the factory only when no view model exists yet for
                // this key. A later state that keeps the same id returns the existing view model
                // unchanged, along with whatever input it already holds.
                val textInputViewModel: FormsTextInputViewModel =
                    koinViewModel(
                        key = currentScreen.id,
                        parameters = { parametersOf(currentScreen) },
                    )
                // isLast and isLoading come from the container state rather than the question's
                // own view model, so every question type shows the same loading and last-step
                // behaviour.
                FormsTextInputScreen(
                    viewModel = textInputViewModel,
                    isLast = formsContainerState.isLast,
                    isLoading = formsContainerState.isLoading,
                    onButtonClicked = viewModel::onButtonClicked,
                )
            }
            is FormsPhoneInputUiState -> {
                // Same key-per-id lookup as the text branch, resolving a view model for phone
                // questions.
                val phoneInputViewModel: FormsPhoneInputViewModel =
                    koinViewModel(
                        key = currentScreen.id,
                        parameters = { parametersOf(currentScreen) },
                    )
                FormsPhoneInputScreen(
                    viewModel = phoneInputViewModel,
                    isLast = formsContainerState.isLast,
                    isLoading = formsContainerState.isLoading,
                    onButtonClicked = viewModel::onButtonClicked,
                )
            }
            is FormsCountrySelectorUiState -> {
                // Same key-per-id lookup, resolving a view model for country selection.
                val countrySelectorViewModel: FormsCountrySelectorViewModel =
                    koinViewModel(
                        key = currentScreen.id,
                        parameters = { parametersOf(currentScreen) },
                    )
                FormsCountrySelectorScreen(
                    viewModel = countrySelectorViewModel,
                    isLast = formsContainerState.isLast,
                    isLoading = formsContainerState.isLoading,
                    onButtonClicked = viewModel::onButtonClicked,
                )
            }
            is FormsYesNoUiState -> {
                // Same key-per-id lookup, resolving a view model for yes/no questions.
                val yesNoViewModel: FormsYesNoViewModel =
                    koinViewModel(
                        key = currentScreen.id,
                        parameters = { parametersOf(currentScreen) },
                    )
                FormsYesNoScreen(
                    viewModel = yesNoViewModel,
                    isLast = formsContainerState.isLast,
                    isLoading = formsContainerState.isLoading,
                    onButtonClicked = viewModel::onButtonClicked,
                )
            }
            is FormsDateInputUiState -> {
                // Same key-per-id lookup, resolving a view model for date questions.
                val dateInputViewModel: FormsDateInputViewModel =
                    koinViewModel(
                        key = currentScreen.id,
                        parameters = { parametersOf(currentScreen) },
                    )
                // As with every other branch, the button callback is the container's method
                // reference. Whatever follows a click is therefore decided by
                // DynamicFormsViewModel, not by the date screen.
                FormsDateInputScreen(
                    viewModel = dateInputViewModel,
                    isLast = formsContainerState.isLast,
                    isLoading = formsContainerState.isLoading,
                    onButtonClicked = viewModel::onButtonClicked,
                )
            }
            else -> {}
        }
    }
}
