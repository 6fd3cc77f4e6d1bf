package com.telrofen.welcome_sdk.modules

/**
 * What the intro screen asks the user to confirm before the onboarding; each check shows its text.
 * The host passes the checks; the tree names none, so none is declared here.
 */
enum class IntroChecks(private val introCheckResId: Int) {
    ;

    fun getIntroCheckResId(): Int = introCheckResId
}
