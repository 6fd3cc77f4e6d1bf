package com.telrofen.welcome_sdk.commons

/** What a screen's view model asks of its activity: close the screen, or ask the user whether to quit the module. */
class ActivityActionsHandler(
    val closeScreenAction: () -> Unit,
    val moduleQuitAttempt: () -> Unit
)
