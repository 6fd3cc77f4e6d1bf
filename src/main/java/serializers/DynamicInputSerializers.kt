/*
 * Encodes the dynamic input request and analytics types as JSON objects. JsonObjectSerializer does
 * the shared work: each subclass only builds a JsonObject in json(), and serialize writes it as a
 * raw element through the JSON encoder. Decoding always throws, and so does encoding with a
 * non-JSON format. The update request serializer reuses the extracted data serializer's json() for
 * its field list.
 */
package serializers

import com.bravirex.sdk_components.analytics.events.dynamicinputcapture.DynamicInputEventData
import com.bravirex.sdk_components.analytics.events.dynamicinputcapture.DynamicInputUpdateRequestBody
import com.bravirex.sdk_components.feature.document.dynamicinput.request.DynamicInputExtractedData
import com.bravirex.sdk_components.feature.document.dynamicinput.request.DynamicInputUpdateRequest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/*
 * The JSON forms of the dynamic input's request and analytics; the SDK only sends them.
 */

/**
 * Writes what [json] makes of a value as that value's JSON object.
 */
internal abstract class JsonObjectSerializer<T>(name: String) : KSerializer<T> {
    /**
     * A class descriptor with no elements; its serial name is what the error messages show.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(name)

    abstract fun json(value: T): JsonObject

    /**
     * Needs a JsonEncoder, since encodeJsonElement exists only there.
     */
    override fun serialize(encoder: Encoder, value: T) =
        (encoder as? JsonEncoder ?: throw SerializationException("${descriptor.serialName} is JSON only"))
            .encodeJsonElement(json(value))

    override fun deserialize(decoder: Decoder): T =
        throw SerializationException("${descriptor.serialName} is only sent, never read")
}

internal object DynamicInputExtractedDataSerializer :
    JsonObjectSerializer<DynamicInputExtractedData>("DynamicInputExtractedData") {
    /**
     * The when has a single Field branch, so it compiles only while Field is the sole subtype.
     * Adding a subtype means adding a branch here.
     */
    override fun json(value: DynamicInputExtractedData) = when (value) {
        is DynamicInputExtractedData.Field -> buildJsonObject {
            put("name", value.name)
            put("value", value.value)
        }
    }
}

internal object DynamicInputUpdateRequestSerializer :
    JsonObjectSerializer<DynamicInputUpdateRequest>("DynamicInputUpdateRequest") {
    override fun json(value: DynamicInputUpdateRequest) = when (value) {
        is DynamicInputUpdateRequest.Update -> buildJsonObject {
            // The key is group, not groupId.
            put("group", value.groupId)
            put("documentType", value.documentType)
            put("skipped", value.skipped)
            // Each field becomes a {name, value} object; an empty list gives an empty array.
            put("fields", JsonArray(value.fields.map(DynamicInputExtractedDataSerializer::json)))
        }
    }
}

internal object DynamicInputEventDataSerializer : JsonObjectSerializer<DynamicInputEventData>("DynamicInputEventData") {
    override fun json(value: DynamicInputEventData) = buildJsonObject {
        put("state", value.state)
        put("documentType", value.documentType)
    }
}

internal object DynamicInputUpdateRequestBodySerializer :
    JsonObjectSerializer<DynamicInputUpdateRequestBody>("DynamicInputUpdateRequestBody") {
    override fun json(value: DynamicInputUpdateRequestBody) = buildJsonObject {
        put("documentType", value.documentType)
        // Each changed field goes into the array as a bare primitive, not as an object.
        put("changedFields", JsonArray(value.changedFields.map(::JsonPrimitive)))
    }
}
