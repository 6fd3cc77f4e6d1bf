package com.telrofen.welcome_sdk.data

/** How the onboarding's modules follow each other: [WORKFLOW] when the server's workflow picks each next module. */
enum class FlowType { WORKFLOW }
