package com.bravirex.sdk_components.featue_common.analyticsMapper

import kotlinx.serialization.json.JsonBuilder

/**
 * Configures the JsonBuilder used when converting values to analytics JSON elements.
 */
object JsonBuilderConfigurer : (JsonBuilder) -> Unit {
    /**
     * Changes only the passed builder; this object holds no state.
     */
    override fun invoke(builder: JsonBuilder) {
        with(builder) {
            ignoreUnknownKeys = true
            isLenient = true
        }
    }
}
