package events

import analytics.UploadState
import com.bravirex.sdk_components.analytics.events.phone.PhoneVerificationAnalyticsEventData
import kotlinx.serialization.serializer
import tracking.AbstractAnalyticsEvent

/**
 * A step of the phone verification, as the analytics get it.
 */
internal class EventWrapper(
    private val appStep: UploadState,
) : AbstractAnalyticsEvent<PhoneVerificationAnalyticsEventData>(
    eventName = "phoneVerification",
    uploadEventSerializer = serializer<PhoneVerificationAnalyticsEventData>()
) {
    override fun createEventData() = PhoneVerificationAnalyticsEventData(uploadState = appStep.value())
}

/**
 * The user asked for a new code.
 */
class SmsSubmitEvent : AnalyticsEvent("smsSubmitted")
