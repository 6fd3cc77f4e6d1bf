/*
 * Shows a scrollable, centered screen with a warning image, a title, a mocked permission dialog
 * with a magnified circular loupe over it, and two buttons. The buttons only forward accept or
 * quit events through onEvent. The full-size mocked dialog reports its own position and its
 * button's position through callbacks that copy those coordinates into one remembered state
 * object. The loupe reads that same state and draws nothing until the state reports it is ready.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.view

import Ca.u0_2
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.a_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.GenericShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.ui.id_capture.view.IncodeButton
import com.telrofen.welcome_sdk.ui.permission_onboarding.event.PermissionOnboardingEvent
import ge.R

/**
 * Does no navigation itself: each button only sends a PermissionOnboardingEvent to onEvent, and
 * the caller decides what follows.
 */
@Composable
fun PermissionRationaleScreen(
    onEvent: (PermissionOnboardingEvent) -> Unit,
) {
    Column(
        modifier =
            u0_2.z(
                Modifier
                    .background(IncodeTheme.Color.background()),
            ).fillMaxSize()
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.onboard_sdk_results_status_warn),
            contentDescription = "",
            modifier =
                Modifier
                    .padding(top = 26.dp),
        )

        Text(
            text = stringResource(R.string.onboard_sdk_permission_camera_rationale_title),
            modifier =
                Modifier
                    .padding(start = 46.dp, top = 28.dp, end = 46.dp),
            textAlign = TextAlign.Center,
            style = IncodeTheme.Typography.title(),
        )

        // Remembered so the reported coordinates survive recomposition; replacing the whole value
        // makes the MutableState notify readers such as the loupe.
        val state = remember { mutableStateOf(MockDialogLayoutDirections()) }

        Box(
            modifier =
                Modifier
                    .wrapContentSize()
                    .padding(start = 46.dp, top = 42.dp, end = 46.dp, bottom = 16.dp),
        ) {
            // Each callback overwrites only its own field through copy, so the dialog and button
            // reports can arrive in either order without erasing each other.
            val onDialogPositioned = { c_: z1.h_2 ->
                state.value = state.value.copy(dialogCoordinates = c_)
            }

            val onButtonPositioned = { c_: z1.h_2 ->
                state.value = state.value.copy(buttonCoordinates = c_)
            }

            // The same mocked dialog composable appears twice: here at normal size with the
            // positioning callbacks, and inside the loupe with only a layer modifier.
            MockedPermissionDialog(
                a_2.a(),
                onDialogPositioned,
                onButtonPositioned,
            )

            // Placed after the dialog inside the Box, so it is drawn on top of it.
            MockedPermissionLoupe(
                state = state,
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        IncodeButton(
            onClick = { onEvent(PermissionOnboardingEvent.OnAcceptRationaleClicked) },
            text = stringResource(R.string.onboard_sdk_permission_rationale_confirm),
        )

        TextButton(
            onClick = { onEvent(PermissionOnboardingEvent.OnQuitClicked) },
            modifier =
                Modifier
                    .padding(bottom = 16.dp),
            colors = ButtonDefaults.textButtonColors(),
        ) {
            Text(
                text = stringResource(R.string.onboard_sdk_permission_cancel),
            )
        }
    }
}

// Enlarged copy of the mocked dialog, clipped to the circle given by the state's circle coordinates.
@Composable
private fun MockedPermissionLoupe(state: MutableState<MockDialogLayoutDirections>) {
    // Skips the loupe entirely until the state says it is ready, so the circle is never built from
    // coordinates that have not been reported.
    if (state.value.isReady) {
        val modifier =
            Modifier.graphicsLayer {
                shadowElevation = 8.dp.toPx()
                // The shape reads state.value when its outline is created. Offset(x, y) is the
                // top-left of the circle's bounding square, not its center. For example, x = 10, y
                // = 20 and radius = 30 give a circle inside the square from (10, 20) to (70, 80).
                shape =
                    GenericShape { _, _ ->
                        val circleCoordinates = state.value.circleCoordinates
                        addArc(
                            Rect(
                                Offset(circleCoordinates.x, circleCoordinates.y),
                                Size(circleCoordinates.radius * 2f, circleCoordinates.radius * 2f),
                            ),
                            0f,
                            360f,
                        )
                    }
                // A scale of 1.2 draws a 100 px wide dialog 120 px wide, around the layer's
                // default center origin. With clip set, only the circular shape stays visible, and
                // the 8 dp shadow follows that circle.
                scaleX = 1.2f
                scaleY = 1.2f
                clip = true
            }
        MockedPermissionDialog(modifier)
    }
}

/**
 * Passes a no-op handler, so both buttons do nothing here.
 */
@Composable
private fun PreviewPermissionRationaleContent() {
    PermissionRationaleScreen(onEvent = {})
}
