package com.telrofen.welcome_sdk.data

/** The features whose configuration the onboarding's settings can switch on. */
enum class FeatureConfigType {
    ID_VALIDATION,
}
