/*
 * Builds the JSON body of a location upload, with one key per LocationData field. The accuracy key
 * is written as JSON null when the fix had no accuracy.
 */
package mappers

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import locationmodel.LocationData

/**
 * The location as the upload sends it.
 */
fun LocationData.toRequestBody(): JsonObject = buildJsonObject {
    put("latitude", latitude)
    put("longitude", longitude)
    put("provider", providerName)
    put("accuracyType", accuracyType)
    put("timestamp", timestamp)
    put("accuracy", accuracy)
}
