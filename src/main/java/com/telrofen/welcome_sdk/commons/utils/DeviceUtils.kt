package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.os.Build
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File

object DeviceUtils {
    private val suPaths = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/su/bin/su",
        "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/system/app/Superuser.apk"
    )

    /** Emits once whether the device looks rooted: a build signed with test keys or an su binary on the device. */
    @JvmStatic
    fun observeRootStatus(context: Context): Flow<Boolean> = flow {
        emit(Build.TAGS?.contains("test-keys") == true || suPaths.any { File(it).exists() })
    }
}
