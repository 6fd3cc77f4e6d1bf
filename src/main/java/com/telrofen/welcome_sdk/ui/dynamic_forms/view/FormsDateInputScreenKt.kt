/*
 * Renders a date-answer question in a dynamic form from the state of a FormsDateInputViewModel.
 * The screen shows the question text, a subtitle and the formatted answer, and reports taps on the
 * answer field back to the view model. A date picker dialog appears only while the state's
 * showDatePicker flag is set, and its dismiss and OK callbacks also go to the view model, so the
 * screen redraws from whatever state it publishes next.
 */
@file:JvmName("FormsDateInputScreenKt")

package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import N1.p_2
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.commons.theme.IncodeLegacyTheme
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsDateInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.view.components.BottomButtonContainer
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.FormsDateInputViewModel
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.PreviewData
import com.telrofen.welcome_sdk.ui.theme.IncodeDialogDatePicker
import ge.StringResources
import y0.l_2

@Composable
fun FormsDateInputScreen(
    viewModel: FormsDateInputViewModel,
    headerHidden: Boolean,
    currentQuestion: Boolean,
    onNextButtonClicked: (FormsDateInputUiState) -> Unit,
) {
    // collectAsState subscribes for as long as this composable is in composition, so each new
    // state emitted by the view model triggers recomposition and uiState always holds the latest
    // value.
    val uiState = viewModel.state.collectAsState().value
    Column(modifier = t_2.r(t_2.d(Modifier, 1.0f)).padding(horizontal = 16.dp)) {
        Text(
            text = uiState.questionText,
            style = IncodeLegacyTheme.Typography.title,
        )
        Spacer(t_2.e(Modifier, 8.0f))
        Text(
            text = stringResource(StringResources.onboard_sdk_document_dynamic_forms_input_text_subtitle),
            style = IncodeLegacyTheme.Typography.bodyMedium.copy(color = IncodeLegacyTheme.Color.onPrimary),
        )
        Spacer(t_2.e(Modifier, 8.0f))
        // Tapping the answer field opens the date picker
        Text(
            text = uiState.answerFormatted,
            modifier = t_2.d(Modifier, 1.0f)
                .border(2.dp, IncodeLegacyTheme.Color.tertiary, RoundedCornerShape(8.dp))
                .clickable(onClick = remember(viewModel) { { viewModel.onDateTextClicked() } })
                .padding(horizontal = 16.dp, vertical = 16.dp),
            style = IncodeLegacyTheme.Typography.body.copy(fontWeight = p_2.B),
        )
        Spacer(l_2.a(Modifier, 1.0f))
        // BottomButtonContainer receives whether the state has an answer, and the next-button
        // callback hands the caller the state snapshot from the current composition.
        BottomButtonContainer(headerHidden, currentQuestion, uiState.hasAnswer()) {
            onNextButtonClicked(uiState)
        }
        if (uiState.showDatePicker) {
            // remember(viewModel) keeps one dismiss callback across recompositions until the view
            // model instance changes, while the OK callback reference is created again on each
            // recomposition.
            IncodeDialogDatePicker(
                remember(viewModel) { viewModel::onDatePickerDismiss },
                viewModel::onDatePickerOkButtonClicked,
            )
        }
    }
}

@Preview
@Composable
private fun Preview_FormsDateInputScreen() {
    // The preview uses the shared preview view model with the header shown, not the current
    // question, and a no-op next callback.
    FormsDateInputScreen(PreviewData.formsDateInputViewModel, false, false) {}
}
