package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.welcome_sdk.data.remote.beans.ImageFilePair
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus
import org.json.JSONObject

/** Reads the parts of the onboarding results the server sends as JSON. */
object JSONUtils {
    /** A result's path and the status it shows; a status the SDK does not know needs a manual review. */
    @JvmStatic
    fun parseImageFilePair(json: JSONObject): ImageFilePair {
        val status = ResultsStatus.values().firstOrNull { it.name == json.optString("status") } ?: ResultsStatus.MANUAL
        return ImageFilePair(json.optString("path"), status)
    }

    /** The results' metadata object as a map; none gives an empty map. */
    @JvmStatic
    fun parseMetadata(json: JSONObject): Map<String, Any> {
        val metadata = json.optJSONObject("metadata") ?: return emptyMap()
        return metadata.keys().asSequence().associateWith { metadata.get(it) }
    }
}
