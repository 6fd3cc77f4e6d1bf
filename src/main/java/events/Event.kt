package events

import analytics.UploadState
import com.bravirex.sdk_components.analytics.events.eSign.ESignVerificationAnalyticsEventData
import kotlinx.serialization.serializer
import tracking.AbstractAnalyticsEvent

/**
 * A step of the e-signature, as the analytics get it: with the number of documents to sign and,
 * for a failure, its message.
 */
internal class Event(
    private val uploadState: UploadState,
    private val documentsToSignCount: Int,
    private val message: String? = null,
) : AbstractAnalyticsEvent<ESignVerificationAnalyticsEventData>(
    eventName = "eSignVerification",
    uploadEventSerializer = serializer<ESignVerificationAnalyticsEventData>()
) {
    override fun createEventData() =
        ESignVerificationAnalyticsEventData(uploadState.value(), documentsToSignCount, message)
}

/**
 * The signature was refused.
 */
class Failure : AnalyticsEvent("failed")
