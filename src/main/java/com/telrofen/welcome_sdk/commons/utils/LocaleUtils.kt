package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import java.util.Locale

object LocaleUtils {

    @JvmStatic
    fun getLocale(context: Context): Locale = context.resources.configuration.locales[0]

    /** The region of the user's locale (e.g. "MX"), whose numbering plan a typed phone number is formatted by. */
    @JvmStatic
    fun getDefaultPhoneUtil(context: Context): String = getLocale(context).country
}
