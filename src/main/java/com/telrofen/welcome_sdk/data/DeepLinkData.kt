package com.telrofen.welcome_sdk.data

/** What a deep link into an onboarding holds: its session and the interview's signature and custom data. */
data class DeepLinkData(
    val sessionId: String,
    val interviewSignature: String,
    val interviewCustomData: String,
)
