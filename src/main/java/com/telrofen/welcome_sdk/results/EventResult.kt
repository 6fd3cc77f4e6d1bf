package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.data.Event

/**
 * An event of the SDK and its parameters, as published on the event bus.
 */
data class EventResult(
    val event: Event,
    val params: HashMap<String, Any>?
)
