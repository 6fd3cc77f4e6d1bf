package com.telrofen.welcome_sdk.ui.theme

import androidx.compose.material3.c_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

internal class DismissButtonContent(
    private val onDismiss: () -> Unit,
    private val changed: Int
) {

    @Composable
    fun invoke() {
        // Default mask 510 leaves every parameter except the click handler and the label content at its default.
        c_2.m(
            onDismiss, null, false, null, null, null,
            `ComposableSingletons$IncodeDialogDatePickerKt`.INSTANCE.`getLambda_1$onboard_recogKitFullRelease`(),
            currentComposer, (changed and 0xe) or 0x30000000, 510
        )
    }
}
