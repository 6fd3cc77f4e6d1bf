package repo

import android.app.Application

/**
 * The countries the SDK knows; no member is called yet.
 */
class CountriesRepo(private val application: Application)
