package com.bravirex.sdk_components.common.models.clean.input

/**
 * An input of the verification as the service holds it; status code 200 means it passed.
 */
data class Input(
    val id: String,
    val status: Status? = null,
    val data: Data? = null,
    val optional: Boolean = false,
) {
    data class Status(val code: Int)

    /**
     * [countries] is the country code the input was given for.
     */
    data class Data(val countries: String?)
}
