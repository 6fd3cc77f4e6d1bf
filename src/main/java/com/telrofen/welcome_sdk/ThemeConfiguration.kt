package com.telrofen.welcome_sdk

/**
 * The host's theme: a text style for each kind of the SDK's text and the top logo's drawable, each -1 where the
 * SDK's own is kept.
 */
class ThemeConfiguration(
    val headline1Style: Int = -1,
    val headline2Style: Int = -1,
    val headline3Style: Int = -1,
    val headline4Style: Int = -1,
    val bodyBigStyle: Int = -1,
    val bodyLeadStyle: Int = -1,
    val bodyQuoteStyle: Int = -1,
    val bodyLongTextStyle: Int = -1,
    val labelBigStyle: Int = -1,
    val labelSmallStyle: Int = -1,
    val bottomSheetItemStyle: Int = -1,
    val scanFeedbackTextBigStyle: Int = -1,
    val scanFeedbackTextSmallStyle: Int = -1,
    val manualCaptureInstructionsTextStyle: Int = -1,
    val countdownAnimationTextStyle: Int = -1,
    val logo: Int = -1,
)
