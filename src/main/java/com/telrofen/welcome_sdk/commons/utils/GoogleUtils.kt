/*
 * Tells whether Google Play services can be used on this device; any result other than SUCCESS
 * counts as unavailable.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object GoogleUtils {

    @JvmStatic
    fun isServicesAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
