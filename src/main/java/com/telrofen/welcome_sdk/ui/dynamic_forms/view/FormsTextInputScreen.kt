/*
 * Renders one dynamic-form question as a text input whose keyboard, height, hint and error text
 * all follow the question's input type, reading everything from the view model's state. Typing
 * goes back through viewModel.onTextChanged and the bottom button through
 * viewModel.onButtonClicked, so the screen keeps no state of its own. When the state's actionEvent
 * becomes SUBMIT, the current state is handed to the caller through onActionEvent.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.commons.theme.IncodeLegacyTheme
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.ActionEvent
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsTextInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.TextInputType
import com.telrofen.welcome_sdk.ui.dynamic_forms.view.components.BottomButtonContainer
import com.telrofen.welcome_sdk.ui.dynamic_forms.view.components.IncodeTextField
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.FormsTextInputViewModel
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.PreviewData
import resources.Strings

@Composable
internal fun FormsTextInputScreen(
    viewModel: FormsTextInputViewModel,
    isShowExitConfirmation: Boolean,
    isShowDelayedOnboardingIntroScreen: Boolean,
    onActionEvent: (event: FormsTextInputUiState) -> Unit,
) {
    // collectAsState recomposes the screen on each new state value, and every block below reads
    // from this one snapshot.
    val uiState = viewModel.state.collectAsState().value
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        Text(
            text = uiState.questionText,
            style = IncodeLegacyTheme.Typography.title,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(Strings.onboard_sdk_document_dynamic_forms_input_text_subtitle),
            style = IncodeLegacyTheme.Typography.body.copy(color = IncodeLegacyTheme.Color.subtitle),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // This when has no else branch, so each TextInputType must be mapped here and a new type
        // will not compile until it gets a keyboard.
        val keyboardType: KeyboardType =
            when (uiState.textInputType) {
                TextInputType.TEXT_AREA, TextInputType.TAX_ID -> KeyboardType.Text
                TextInputType.NUMBER -> KeyboardType.Number
                TextInputType.EMAIL -> KeyboardType.Email
            }

        if (uiState.textInputType == TextInputType.TEXT_AREA) {
            // Text areas get a fixed 120 dp height and an empty trailing block, so they never show
            // a hint.
            IncodeTextField(
                uiState.answer,
                viewModel::onTextChanged,
                Modifier.height(120.dp),
                false,
                keyboardType = keyboardType,
            ) {}
        } else {
            IncodeTextField(
                uiState.answer,
                viewModel::onTextChanged,
                keyboardType = keyboardType,
            ) {
                // Only the tax id input shows a format hint
                if (uiState.textInputType == TextInputType.TAX_ID) {
                    Text(
                        text = stringResource(Strings.onboard_sdk_document_dynamic_forms_input_cpf_hint),
                        style = IncodeLegacyTheme.Typography.hint.copy(color = IncodeLegacyTheme.Color.hint),
                    )
                }
            }
        }

        // The error block fades in and out with showErrorMessage. Only TAX_ID and EMAIL have a
        // message, so for NUMBER or TEXT_AREA the shown text is an empty string.
        AnimatedVisibility(visible = uiState.showErrorMessage) {
            Spacer(modifier = Modifier.height(8.dp))
            val errorMessage: String =
                when (uiState.textInputType) {
                    TextInputType.TAX_ID -> stringResource(Strings.onboard_sdk_ekyc_tax_id_format_not_valid_message_us)
                    TextInputType.EMAIL -> stringResource(Strings.onboard_sdk_ekyc_email_format_not_valid_message)
                    else -> ""
                }
            Text(
                text = errorMessage,
                style = IncodeLegacyTheme.Typography.body.copy(color = IncodeLegacyTheme.Color.error),
            )
        }
        // The weighted spacer takes all remaining height, which pushes the button container to the
        // bottom of the column.
        Spacer(modifier = Modifier.weight(1f))

        // The third argument is whether the state holds an answer. The click only informs the view
        // model, and submission reaches the caller solely through actionEvent below.
        BottomButtonContainer(
            isShowExitConfirmation,
            isShowDelayedOnboardingIntroScreen,
            uiState.hasAnswer(),
        ) {
            viewModel.onButtonClicked()
        }
    }

    // Keyed on actionEvent, this effect reruns only when that value changes, not on every
    // recomposition. So onActionEvent fires once per change to SUBMIT, and typing while it stays
    // SUBMIT does not fire it again.
    LaunchedEffect(uiState.actionEvent) {
        if (uiState.actionEvent == ActionEvent.SUBMIT) {
            onActionEvent(uiState)
        }
    }
}

@Preview
@Composable
private fun Preview_FormTextInputScreen_InputText() {
    // Previews the screen with preview data, both flags false and a callback that does nothing.
    FormsTextInputScreen(
        PreviewData.getFormsTextInputViewModel(),
        false,
        false,
    ) {}
}
