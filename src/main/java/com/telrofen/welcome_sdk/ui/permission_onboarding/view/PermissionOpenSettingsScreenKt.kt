/*
 * Builds a full-height, centered screen with a warning icon, a title, a subtitle and one button,
 * all using text from string resources and styling from IncodeTheme. It keeps no state of its own.
 * Its only output is sending OnOpenSystemSettingsClicked to the caller's onEvent handler when the
 * button is tapped, so whoever handles that event decides what happens next.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.ui.id_capture.view.IncodeButton
import com.telrofen.welcome_sdk.ui.permission_onboarding.event.PermissionOnboardingEvent
import extensions.screenContainer
import resources.DrawableResources
import resources.StringResources

@Composable
fun PermissionOpenSettingsScreen(
    onEvent: (PermissionOnboardingEvent) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(color = IncodeTheme.Color.surface)
            .fillMaxHeight(fraction = 1f)
            .padding(40.dp)
            .screenContainer(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // This spacer and the one below have equal weight, so they split the leftover height
        // evenly. That keeps the icon and texts in the vertical middle and pushes the button to
        // the bottom edge, inside the 40dp padding.
        Spacer(modifier = Modifier.weight(1f))

        Image(
            painter = painterResource(DrawableResources.onboard_sdk_results_status_warn),
            contentDescription = "",
            modifier = Modifier.size(32.dp),
        )

        Text(
            modifier = Modifier.padding(top = 28.dp),
            text = stringResource(StringResources.onboard_sdk_permission_open_setting_camera_title),
            style = IncodeTheme.Typography.heading5,
            textAlign = TextAlign.Center,
        )

        Text(
            modifier = Modifier.padding(vertical = 28.dp),
            text = stringResource(StringResources.onboard_sdk_permission_open_setting_camera_subtitle),
            style = IncodeTheme.Typography.bodyText2,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.weight(1f))

        IncodeButton(
            text = stringResource(StringResources.onboard_sdk_permission_open_setting_action),
            onClick = {
                onEvent(PermissionOnboardingEvent.OnOpenSystemSettingsClicked)
            },
        )
    }
}

@Composable
@Preview
private fun PreviewPermissionOpenSettingsContent() {
    // The empty trailing lambda serves as onEvent, so taps in the preview do nothing.
    PermissionOpenSettingsScreen {

    }
}
