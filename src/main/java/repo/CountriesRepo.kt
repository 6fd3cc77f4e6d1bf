/*
 * Builds the country list once, on first access, from the regions the phone number library
 * supports. It keeps only regions that have a name string and sorts them by that name.
 */
package repo

import android.app.Application
import com.bravirex.sdk_components.common.models.clean.Country
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale

/**
 * The countries the SDK has a name for, with their dialing codes, by name.
 */
class CountriesRepo(private val application: Application) {
    private val phoneNumberUtil by lazy { PhoneNumberUtil.createInstance(application) }

    val countries: List<Country> by lazy {
        phoneNumberUtil.supportedRegions.mapNotNull { iso ->
            nameOf(iso)?.let { Country(iso, it, phoneNumberUtil.getCountryCodeForRegion(iso).toString()) }
        }.sortedBy { it.name }
    }

    /**
     * Matches the ISO code ignoring case, by a linear search; a null or unknown code gives null.
     */
    fun findCountryByIso(iso: String?): Country? = iso?.let { code -> countries.find { it.code.equals(code, true) } }

    /**
     * The country of the device's language settings.
     */
    fun findDefaultCountry(): Country? = findCountryByIso(Locale.getDefault().country)

    /**
     * getIdentifier returns 0 for a missing resource, so a region with no string under its
     * lowercase code is dropped.
     */
    private fun nameOf(iso: String): String? = application.resources
        .getIdentifier("metamap_country_${iso.lowercase()}", "string", application.packageName)
        .takeIf { it != 0 }
        ?.let(application::getString)
}
