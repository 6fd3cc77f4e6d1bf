/*
 * Events for the setup steps before capture; the document choices sit in their own sealed class so
 * they can be matched as one group.
 */
package com.telrofen.welcome_sdk.ui.id_capture.event

internal sealed interface InitIdCaptureUiEvent {

    sealed class DocumentSelectionUiEventInit : InitIdCaptureUiEvent {

        object IdentityCardSelected : DocumentSelectionUiEventInit()

        object PassportSelected : DocumentSelectionUiEventInit()
    }

    object PermissionGranted : InitIdCaptureUiEvent

    object ContinueFromTutorial : InitIdCaptureUiEvent
}
