package com.telrofen.welcome_sdk

import android.content.pm.PackageManager
import android.os.Bundle
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the SDK as a host app's start does: the host manifest's meta-data names the server and
 * the client key, and Android attaches the provider the SDK's manifest declares. Each start is a new host process:
 * the Koin of an earlier test's start is stopped.
 */
fun startSdkAsHostApp(apiUrl: String = "http://127.0.0.1:1/", apiKey: String = "host-key") {
    stopKoin()
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
        Bundle().apply {
            putString(IncodeWelcome.META_API_URL, apiUrl)
            putString(IncodeWelcome.META_API_KEY, apiKey)
        }
    val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        .providers!!.single { it.name == IncodeWelcomeInitProvider::class.java.name }
    IncodeWelcomeInitProvider().attachInfo(app, declared)
}
