package com.telrofen.welcome_sdk.data.local

import android.content.Context
import java.util.Locale

/** The countries the forms' country and phone questions offer, named in the app's language and sorted by name. */
object CountryListProvider {

    fun getCountries(context: Context): List<CountryIso2> {
        val locale = context.resources.configuration.locales[0]
        return Locale.getISOCountries()
            .map { CountryIso2(Locale("", it).getDisplayCountry(locale), it) }
            .sortedBy { it.countryName }
    }
}
