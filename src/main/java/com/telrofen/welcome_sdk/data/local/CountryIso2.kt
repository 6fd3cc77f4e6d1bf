package com.telrofen.welcome_sdk.data.local

/** A country by its name (in the user's language) and its two-letter ISO code. */
data class CountryIso2(val countryName: String, val iso2: String) {

    /** The country's flag: the code's two letters as regional indicator symbols. */
    fun flagEmoji(): String = iso2.uppercase().map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
}
