/*
 * Lists the argument-free events of the ID capture UI; because the interface is sealed, a when
 * over it can be exhaustive without an else branch.
 */
package com.telrofen.welcome_sdk.ui.id_capture.event

internal sealed interface IdCaptureUiEvent {

    object ScanTheBackClicked : IdCaptureUiEvent

    object ScanTheFrontClicked : IdCaptureUiEvent

    object ManualCaptureClicked : IdCaptureUiEvent

    object ContinueClicked : IdCaptureUiEvent

    object RetryClicked : IdCaptureUiEvent

    object HelpClicked : IdCaptureUiEvent

    object HelpCloseClicked : IdCaptureUiEvent

    object HelpManualScanClicked : IdCaptureUiEvent

    object HelpScanClicked : IdCaptureUiEvent

    object RetakeScanClicked : IdCaptureUiEvent

    /**
     * Unlike every other event here, this one is not named for a click.
     */
    object SmallScreenDeviceDetected : IdCaptureUiEvent
}
