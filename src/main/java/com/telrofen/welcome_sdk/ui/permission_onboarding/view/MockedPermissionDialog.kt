/*
 * Draws a mock system permission dialog: a rounded white card with a camera image, a centred title
 * and three stacked buttons. Clicks are forwarded to onEvent as PermissionOnboardingEvent values.
 * Optional callbacks report the layout coordinates of the card and of the first button, so a
 * caller can place other content against them.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.ui.permission_onboarding.event.PermissionOnboardingEvent

@Composable
fun MockedPermissionDialog(
    modifier: Modifier = Modifier,
    onAllowButtonPositioned: ((LayoutCoordinates) -> Unit)? = null,
    onDialogPositioned: ((LayoutCoordinates) -> Unit)? = null,
    onEvent: ((PermissionOnboardingEvent) -> Unit)? = null,
) {
    // Clipping comes before background, so the white fill gets the 27dp rounded corners. Because
    // onGloballyPositioned follows padding, the coordinates it reports cover the area inside the
    // 22dp horizontal and 20dp vertical padding, not the outer card edge.
    Column(
        modifier = t_2.r(Modifier)
            .clip(RoundedCornerShape(27.dp))
            .then(modifier)
            .background(Color.White)
            .padding(
                horizontal = 22.dp,
                vertical = 20.dp,
            )
            .onGloballyPositioned { onDialogPositioned?.invoke(it) },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.onboard_sdk_camera),
            contentDescription = "",
        )

        val text = stringResource(R.string.onboard_sdk_permission_mock_dialog_title)
        // The style keeps titleMedium's other attributes but overrides the colour and sets the
        // size to 19sp. The colour comes from the theme call, whose result is cast to Long and
        // passed through toULong as a packed Color value.
        val typography = MaterialTheme.typography.titleMedium.copy(
            // Theme text color
            color = Color(
                (IncodeTheme.Color.values(arrayOf<Any?>(), -1314362360, 1314362360, System.currentTimeMillis().toInt()) as Long)
                    .toULong()
            ),
            fontSize = 19.sp,
        )
        Text(
            text = text,
            modifier = Modifier
                .padding(vertical = 14.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = typography,
        )

        // 1st button
        val allowAlways = stringResource(R.string.onboard_sdk_permission_mock_dialog_allow)
        // Uses 8dp top corners and 4dp bottom corners, so together with the other two buttons the
        // stack has rounded outer corners only. This is the only button whose position is
        // reported, through onAllowButtonPositioned. All buttons are disabled when onEvent is
        // null.
        MockedPermissionDialogButton(
            text = allowAlways,
            enabled = (onEvent != null),
            shape = RoundedCornerShape(
                topStart = 8.dp,
                topEnd = 8.dp,
                bottomEnd = 4.dp,
                bottomStart = 4.dp,
            ),
            onGloballyPositioned = onAllowButtonPositioned,
            onClick = { onEvent?.invoke(PermissionOnboardingEvent.OnAllowMockPermissionClicked) },
        )

        // 2nd button
        val allowOnce = stringResource(R.string.onboard_sdk_permission_mock_dialog_only_this_time)
        // Sends the same event as the first button, so the handler cannot tell "allow" from "only
        // this time".
        MockedPermissionDialogButton(
            text = allowOnce,
            enabled = (onEvent != null),
            shape = RoundedCornerShape(4.dp),
            onClick = { onEvent?.invoke(PermissionOnboardingEvent.OnAllowMockPermissionClicked) },
        )

        // 3d button
        val deny = stringResource(R.string.onboard_sdk_permission_mock_dialog_do_not_allow)
        // Uses 8dp bottom corners to close the stack, and is the only button that emits
        // OnDenyMockPermissionClicked.
        MockedPermissionDialogButton(
            text = deny,
            enabled = (onEvent != null),
            shape = RoundedCornerShape(
                topStart = 4.dp,
                topEnd = 4.dp,
                bottomEnd = 8.dp,
                bottomStart = 8.dp,
            ),
            onClick = { onEvent?.invoke(PermissionOnboardingEvent.OnDenyMockPermissionClicked) },
        )
    }
}

/**
 * Each button takes the full width at a height of 50dp. Because padding comes after height, the
 * visible button is 46dp tall and neighbouring buttons have a 4dp gap between them. A null
 * onGloballyPositioned is simply skipped, and the container colour comes from the theme.
 */
@Composable
private fun MockedPermissionDialogButton(
    text: String,
    enabled: Boolean,
    shape: RoundedCornerShape,
    onGloballyPositioned: ((LayoutCoordinates) -> Unit)? = null,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(2.dp)
            .onGloballyPositioned { onGloballyPositioned?.invoke(it) },
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(containerColor = IncodeTheme.Color.isShowCloseButton()),
    ) {
        Text(
            text = text,
            // Theme text color
            color = Color(
                (IncodeTheme.Color.values(arrayOf<Any?>(), -1314362360, 1314362360, System.currentTimeMillis().toInt()) as Long)
                    .toULong()
            ),
        )
    }
}

@Preview
@Composable
fun PreviewMockedPermissionDialog() {
    // Calls the dialog with all defaults, so there are no callbacks and all three buttons render
    // disabled.
    MockedPermissionDialog()
}
