package com.telrofen.welcome_sdk.commons.ui.otp

/** What OtpTextView tells its host: the user typed in it, and all its boxes are filled. */
interface OTPListener {
    fun onInteractionListener()

    fun onOTPComplete(otp: String)
}
