package analytics

import kotlinx.serialization.json.JsonElement

/**
 * A value an analytics event carries, in its JSON form.
 */
abstract class UploadState {
    abstract fun toJsonElement(): JsonElement

    fun value(): JsonElement = toJsonElement()
}
