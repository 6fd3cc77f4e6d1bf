package com.telrofen.welcome_sdk.data.remote.beans

/** How a part of the onboarding's results came out. */
enum class ResultsStatus {
    OK,
    FAIL,
    MANUAL,
}
