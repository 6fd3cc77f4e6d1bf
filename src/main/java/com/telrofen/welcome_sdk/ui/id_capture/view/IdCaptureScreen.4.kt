package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCompositionResult
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import resources.Drawables
import resources.Strings

@Composable
private fun HelpScreen(
    onBack: () -> Unit,
    onScan: () -> Unit,
    onContinue: () -> Unit
) {
    // Padding is applied before fillMaxWidth(0.9f), so the card takes 90% of the width left after
    // the 24dp side margins. On a 360dp screen that is (360 - 48) * 0.9 = 280.8dp. The background
    // comes before verticalScroll, so the rounded white card stays put while its content scrolls.
    Box(
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 40.dp)
            .fillMaxWidth(0.9f)
            .wrapContentHeight()
            .background(Color.White, RoundedCornerShape(30.dp))
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {
        // Close button in the top-right corner
        Box(
            modifier = Modifier
                .padding(18.dp)
                .size(34.dp)
                .align(Alignment.TopEnd)
                .clickable(onClick = onBack),
            contentAlignment = Alignment.Center
        ) {
            // The resolved value is cast to Long; any other result type throws ClassCastException
            // here.
            val tintColor = IncodeTheme.Color.resolve(
                arrayOf<Any?>(),
                -2074969141,
                2074969145,
                System.currentTimeMillis().toInt()
            ) as Long
            // Color(ULong) reads the Long as a packed color value, not as ARGB channels. The null
            // description keeps screen readers from announcing the image.
            Image(
                painter = painterResource(Drawables.onboard_sdk_close_button),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color(tintColor.toULong()))
            )
        }
        Column(
            modifier = Modifier
                .padding(top = 40.dp)
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(Strings.onboard_sdk_id_capture_help_title),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = IncodeTheme.Typography.titleStyle().copy(color = IncodeTheme.Color.titleColor())
            )
            Spacer(Modifier.weight(1f))
            Text(
                text = stringResource(Strings.onboard_sdk_id_capture_help_subtitle),
                modifier = Modifier
                    .padding(top = 20.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = IncodeTheme.Typography.subtitleStyle().copy(color = IncodeTheme.Color.subtitleColor())
            )
            // The list order sets the page order: align, blur, glare, then darkness.
            HelpCarousel(
                Modifier.fillMaxWidth(),
                listOf(
                    HelpCarouselItem(
                        painterResource(Drawables.onboard_sdk_id_capture_help_align),
                        stringResource(Strings.onboard_sdk_id_capture_help_align_title),
                        stringResource(Strings.onboard_sdk_id_capture_help_align_subtitle)
                    ),
                    HelpCarouselItem(
                        painterResource(Drawables.onboard_sdk_id_capture_help_blur),
                        stringResource(Strings.onboard_sdk_id_capture_help_blur_title),
                        stringResource(Strings.onboard_sdk_id_capture_help_blur_subtitle)
                    ),
                    HelpCarouselItem(
                        painterResource(Drawables.onboard_sdk_id_capture_help_glare),
                        stringResource(Strings.onboard_sdk_id_capture_help_glare_title),
                        stringResource(Strings.onboard_sdk_id_capture_help_glare_subtitle)
                    ),
                    HelpCarouselItem(
                        painterResource(Drawables.onboard_sdk_id_capture_help_dark),
                        stringResource(Strings.onboard_sdk_id_capture_help_darkness_title),
                        stringResource(Strings.onboard_sdk_id_capture_help_darkness_subtitle)
                    ),
                ),
            )
            Spacer(Modifier.weight(1f))
            IncodeButton(
                Modifier
                    .padding(start = 22.dp, top = 20.dp, end = 22.dp, bottom = 4.dp)
                    .fillMaxWidth(),
                onScan,
                stringResource(Strings.onboard_sdk_id_capture_lets_scan)
            )
            // The three spacers split the spare height in the ratio 1 : 1 : 0.1. For example,
            // 210dp of free space gives 100dp, 100dp and 10dp, which keeps the last button close
            // to the scan button.
            Spacer(Modifier.weight(0.1f))
            // textButtonColors gives this button a transparent container, so it shows as a text
            // button below the filled scan button.
            Button(
                onClick = onContinue,
                modifier = Modifier
                    .padding(bottom = 34.dp)
                    .align(Alignment.CenterHorizontally),
                colors = ButtonDefaults.textButtonColors(),
                content = {
                    Text(text = "")
                }
            )
        }
    }
}

/**
 * This is null while the composition is still loading and also when loading fails.
 */
private fun toLottieComposition(result: LottieCompositionResult): LottieComposition? =
    result.value
