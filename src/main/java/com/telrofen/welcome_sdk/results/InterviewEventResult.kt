package com.telrofen.welcome_sdk.results

/**
 * An interview event as the SDK hands it to the host's EventListener.
 */
data class InterviewEventResult(
    val eventName: String,
    val moduleName: String? = null,
    val screenName: String? = null,
    val payload: Map<String, Any>? = null,
    val eventTimeStamp: Long? = null,
)
