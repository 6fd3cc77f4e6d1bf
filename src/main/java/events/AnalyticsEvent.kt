package events

import analytics.UploadState
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * A plain event: its JSON form is its name.
 */
open class AnalyticsEvent(private val name: String) : UploadState() {
    override fun toJsonElement(): JsonElement = JsonPrimitive(name)
}
