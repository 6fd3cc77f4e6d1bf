/*
 * Shows a phone-number question screen: the question title from state, a fixed subtitle, a
 * bordered input row with an optional flag emoji, an error area shown only while the state asks
 * for it, and a bottom button container. The view model's state flow drives everything shown. Each
 * edit's text goes to model.onTextChanged, and the button calls model.onButtonClicked. When the
 * state's actionEvent becomes NEXT, the state is handed to the caller's onButtonClicked.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.commons.theme.IncodeLegacyTheme
import com.telrofen.welcome_sdk.commons.utils.LocaleUtils
import com.telrofen.welcome_sdk.ui.dynamic_forms.PhoneNumberVisualTransformation
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.ActionEvent
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsPhoneInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.view.components.BottomButtonContainer
import com.telrofen.welcome_sdk.ui.dynamic_forms.view.components.EmojiView
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.FormsPhoneInputViewModel
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.PreviewData
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import org.koin.compose.koinInject
import resources.Strings

@Composable
fun FormsPhoneInputScreen(
    model: FormsPhoneInputViewModel,
    isDynamicFormsShown: Boolean,
    isRotateBottomButtonContainer: Boolean,
    onButtonClicked: (FormsPhoneInputUiState) -> Unit,
) {
    // Collecting the flow as Compose state makes every new emission from the view model recompose
    // the screen.
    val uiState = model.state.collectAsState().value
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(horizontal = 16.dp),
    ) {
        Text(
            uiState.questionText,
            style = IncodeLegacyTheme.Typography.title,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(Strings.onboard_sdk_document_dynamic_forms_input_text_subtitle),
            style = IncodeLegacyTheme.Typography.subtitle1.copy(color = IncodeLegacyTheme.Color.text),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Only the edited text is forwarded, so the cursor position the user chose is dropped, and
        // the field shows the new text only after the model puts it into state.answer.
        PhoneTextField(uiState) { textFieldValue ->
            model.onTextChanged(textFieldValue.text)
        }
        AnimatedVisibility(
            visible = uiState.showErrorMessage,
            content = `ComposableSingletons$FormsPhoneInputScreenKt`.`lambda-1`,
        )
        // The weighted spacer takes all leftover height, which pushes the button container to the
        // bottom of the column.
        Spacer(modifier = Modifier.weight(1.0f))
        BottomButtonContainer(
            isDynamicFormsShown,
            isRotateBottomButtonContainer,
            uiState.hasAnswer(),
        ) {
            model.onButtonClicked()
        }
    }
    val actionEvent = uiState.actionEvent
    // Keyed on actionEvent, the effect restarts only when that value changes, so a NEXT that stays
    // set across recompositions calls onButtonClicked once, not on every recomposition.
    LaunchedEffect(actionEvent) {
        // The check re-reads the event so that any other event value leaves the caller untouched.
        if (uiState.actionEvent == ActionEvent.NEXT) {
            onButtonClicked(uiState)
        }
    }
}

@Preview
@Composable
private fun Preview_FormsPhoneInputScreen() {
    // The preview passes false for both layout flags and ignores clicks.
    FormsPhoneInputScreen(PreviewData.getFormsPhoneInputViewModel(LocalContext.current), false, false) { }
}

@Composable
private fun PhoneTextField(
    state: FormsPhoneInputUiState,
    onValueChanged: (TextFieldValue) -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    Row(
        modifier = Modifier
            .border(2.dp, IncodeLegacyTheme.Color.inputBorder, shape)
            .padding(16.dp)
    ) {
        val flagEmoji = state.flagEmoji
        // With no flag emoji, the emoji and its 8dp gap are left out and the field starts at the
        // row's left padding.
        if (flagEmoji != null) {
            EmojiView(flagEmoji, IncodeLegacyTheme.Typography.h1)
            Spacer(modifier = Modifier.width(8.dp))
        }
        // remember keeps one interaction source across recompositions rather than creating a new
        // one each time.
        val interactionSource = remember { MutableInteractionSource() }
        val localePhoneUtil = LocaleUtils.getDefaultPhoneUtil(LocalContext.current)
        val phoneUtil = koinInject<PhoneNumberUtil>()
        // The value is rebuilt from state.answer each time with the cursor at the end, for example
        // "5551" gives TextRange(4). The visual transformation changes only the displayed text, so
        // the answer keeps the raw characters as typed.
        BasicTextField(
            value = TextFieldValue(text = state.answer, selection = TextRange(state.answer.length)),
            onValueChange = onValueChanged,
            modifier = Modifier
                .fillMaxWidth()
                .background(color = IncodeLegacyTheme.Color.backgroundDisabledInput, shape = shape),
            textStyle = IncodeLegacyTheme.Typography.h1.copy(fontWeight = FontWeight.B),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
            visualTransformation = PhoneNumberVisualTransformation(localePhoneUtil, phoneUtil),
            interactionSource = interactionSource,
        )
    }
}
