package com.telrofen.welcome_sdk.commons

import com.telrofen.welcome_sdk.commons.ui.events.UiEvent

/** A fragment's result, handed to its screen through the screen's [com.telrofen.welcome_sdk.commons.ui.events.UiEventsBus]. */
interface FragmentResult : UiEvent
