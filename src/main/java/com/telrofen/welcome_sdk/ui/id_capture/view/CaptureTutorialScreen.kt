/*
 * Shows the step before an ID scan, with a title, subtitle, looping animation, hint and start
 * button. The text and animation come from one choice made from the given IdScan.IdType. The
 * screen holds no state of its own and only reports what the user does. Back goes to onBack from
 * the header, and the start button sends InitIdCaptureUiEvent.ContinueFromTutorial through onEvent
 * for the caller to act on.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.composables.IncodeModuleHeader
import com.telrofen.welcome_sdk.ui.id_capture.event.InitIdCaptureUiEvent
import modifiers.screenPadding
import resources.ModelResources
import resources.StringResources

@Composable
fun CaptureTutorialScreen(
    onEvent: (InitIdCaptureUiEvent) -> Unit,
    onBack: () -> Unit,
    type: IdScan.IdType
) {
    // Only IdScan.IdType.ID gets the ID texts and ID animation. Every other value falls to the
    // else branch and gets the passport title, subtitle and animation, so a new type added to the
    // enum shows the passport tutorial unless it gets its own branch.
    val (title, subtitle, modelResourceId) = when (type) {
        IdScan.IdType.ID -> Triple(
            StringResources.onboard_sdk_id_capture_tutorial_title,
            StringResources.onboard_sdk_id_capture_tutorial_subtitle,
            ModelResources.onboard_sdk_id_capture_tutorial_id
        )
        else -> Triple(
            StringResources.onboard_sdk_id_capture_intro_title_passport,
            StringResources.onboard_sdk_id_capture_intro_subtitle_passport,
            ModelResources.onboard_sdk_id_capture_tutorial_passport
        )
    }
    // The content is centred horizontally, and verticalScroll lets the whole screen scroll when it
    // is taller than the display.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .screenPadding()
            .background(IncodeTheme.Color.background())
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IncodeModuleHeader(onBack = onBack)
        // This spacer and the ones at 85 and 100 have weight 1f, so they split spare height
        // equally with the 0.4f spacer further down. Across 3.4 weight units in total, each 1f
        // spacer gets about 29% and the 0.4f one about 12%.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            stringResource(
            title
        ),
            textAlign = TextAlign.Center,
            style = IncodeTheme.Typography.title().copy(color = IncodeTheme.Color.primaryText)
        )
        Text(
            text =
            stringResource(
                subtitle
            ),
            textAlign = TextAlign.Center,
            style = IncodeTheme.Typography.body.copy(color = IncodeTheme.Color.primaryText),
            modifier = Modifier.padding(top = 4.dp)
        )
        Spacer(modifier = Modifier.weight(1f))
        Box(modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()) {
            // The composition is loaded from the raw resource chosen above and stays null until
            // loading ends, so the animation draws nothing at first.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(modelResourceId))
            // IterateForever keeps restarting the progress, so the tutorial loops for as long as
            // the screen is shown.
            val progress by animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)
            // Progress is passed as a lambda, so the animation reads it at draw time. FillHeight
            // scales the animation to its height inside the full-width box.
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center),
                contentScale = ContentScale.FillHeight
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                stringResource(StringResources.onboard_sdk_id_capture_tutorial_hint),
                textAlign = TextAlign.Center,
                style = IncodeTheme.Typography.body.copy(color = IncodeTheme.Color.primaryText)
            )
            Spacer(modifier = Modifier.height(38.dp))
            // The button does not navigate. It only sends ContinueFromTutorial, and the caller
            // handling onEvent decides what comes next.
            IncodeButton(
                modifier = Modifier.padding(bottom = 16.dp),
                onClick = { onEvent.invoke(InitIdCaptureUiEvent.ContinueFromTutorial) },
                text = stringResource(StringResources.onboard_sdk_id_capture_lets_scan),
            )
        }
        // This smaller weight keeps the footer closer to the button than the other gaps.
        Spacer(modifier = Modifier.weight(0.4f))
        IncodeFooter()
        Spacer(modifier = Modifier.height(16.dp))
    }
}


@Preview
@Composable
private fun PreviewCaptureIntroScreen() {
    // The preview uses the ID branch with no-op callbacks, so the passport branch is not
    // previewed.
    CaptureTutorialScreen({}, {}, IdScan.IdType.ID)
}
