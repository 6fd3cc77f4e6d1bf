package tracking

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * An analytics event: its name and the data that goes out with it on the event socket.
 */
abstract class AbstractAnalyticsEvent<T>(
    val eventName: String,
    private val uploadEventSerializer: KSerializer<T>,
) {
    abstract fun createEventData(): T

    fun toJson(): JSONObject = JSONObject(Json.encodeToString(uploadEventSerializer, createEventData()))
}
