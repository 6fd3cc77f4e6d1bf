package mediaevents

import com.bravirex.sdk_components.analytics.events.uploadState.MediaObtainedData
import kotlinx.serialization.serializer
import mediasources.MediaSource
import tracking.AbstractAnalyticsEvent

/**
 * The media of the document named [documentName] was obtained from [source].
 */
internal class MediaUploadEvent(private val source: MediaSource, private val documentName: String) :
    AbstractAnalyticsEvent<MediaObtainedData>("mediaObtained", serializer<MediaObtainedData>()) {
    override fun createEventData() = MediaObtainedData(documentName, source.name)
}
