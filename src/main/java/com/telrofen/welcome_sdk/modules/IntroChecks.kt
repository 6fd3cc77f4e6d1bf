package com.telrofen.welcome_sdk.modules

import com.telrofen.welcome_sdk.R

/**
 * What the intro screen asks the user to confirm before the onboarding; each check shows its text.
 */
enum class IntroChecks(private val introCheckResId: Int) {
    ID_AT_HAND(R.string.onboard_sdk_intro_check_id_at_hand),
    WELL_LIT_PLACE(R.string.onboard_sdk_intro_check_well_lit_place);

    fun getIntroCheckResId(): Int = introCheckResId
}
