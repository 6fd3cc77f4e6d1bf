package com.telrofen.welcome_sdk.analytics.data

/**
 * Only eventName is required; the timestamp defaults to construction time in epoch milliseconds.
 */
data class InterviewEvent(
    val eventName: String,
    val moduleName: String? = null,
    val screenName: String? = null,
    val payload: Map<String, Any>? = null,
    val eventTimeStamp: Long? = System.currentTimeMillis(),
)
