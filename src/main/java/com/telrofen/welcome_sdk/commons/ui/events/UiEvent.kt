package com.telrofen.welcome_sdk.commons.ui.events

/** An event that a screen's parts hand each other through [UiEventsBus]. */
interface UiEvent
