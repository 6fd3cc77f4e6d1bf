/*
 * Describes an interview event by name, with optional module, screen and payload, and converts it
 * for the host.
 */
package com.telrofen.welcome_sdk.analytics.data

import com.telrofen.welcome_sdk.results.InterviewEventResult

data class InterviewEvent(
    val eventName: String,
    val moduleName: String? = null,
    val screenName: String? = null,
    val payload: Map<String, Any>? = null,
    val eventTimeStamp: Long? = System.currentTimeMillis(),
)

/** The event as the host's listener gets it. */
fun InterviewEvent.toInterviewEventResult() =
    InterviewEventResult(eventName, moduleName, screenName, payload, eventTimeStamp)
