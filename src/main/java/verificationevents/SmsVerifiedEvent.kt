package verificationevents

import events.AnalyticsEvent

/**
 * The texted code was accepted.
 */
class SmsVerifiedEvent : AnalyticsEvent("smsVerified")
