/*
 * Checks whether Huawei Mobile Services can be used on the device, returning false instead of
 * throwing when the check fails or the HMS library classes are missing at runtime.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import com.huawei.hms.api.HuaweiMobileServicesUtil
import timber.log.Timber as Logger

object HuaweiUtils {
    private var guardState = 1
    private var guardSeed = 0

    init {
        // With guardState at 1, i is 76, so guardSeed becomes 76 and the odd check is not met.
        val i = guardState + 75
        guardSeed = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun isAvailable(context: Context): Boolean {
        val availability = try {
            HuaweiMobileServicesUtil.isHuaweiMobileServicesAvailable(context)
        } catch (e: Exception) {
            Logger.Forest.e(e)
            return false
        } catch (e: NoClassDefFoundError) {
            Logger.Forest.e(e)
            return false
        }
        // Only a status of 0 counts as available; any other status returns false.
        if (availability == 0) {
            guardSeed = (guardState + 71) % 128
            return true
        }
        return false
    }
}
