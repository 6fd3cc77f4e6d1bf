/*
 * Stand-in for Huawei Mobile Services' availability check (com.huawei.hms.api, not served), as far as
 * HuaweiUtils calls it: the services are there when the HMS core package is installed.
 */
package com.huawei.hms.api

import android.content.Context
import android.content.pm.PackageManager

object HuaweiMobileServicesUtil {
    private const val HMS_CORE_PACKAGE = "com.huawei.hwid"
    private const val SUCCESS = 0
    private const val SERVICE_MISSING = 1

    @JvmStatic
    fun isHuaweiMobileServicesAvailable(context: Context): Int = try {
        context.packageManager.getPackageInfo(HMS_CORE_PACKAGE, 0)
        SUCCESS
    } catch (e: PackageManager.NameNotFoundException) {
        SERVICE_MISSING
    }
}
