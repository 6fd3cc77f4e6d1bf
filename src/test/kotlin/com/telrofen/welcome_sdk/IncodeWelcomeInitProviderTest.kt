package com.telrofen.welcome_sdk

import android.content.pm.PackageManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The SDK starts with the host app, through the provider its manifest declares. */
@RunWith(RobolectricTestRunner::class)
class IncodeWelcomeInitProviderTest {
    @Test
    fun hostStartCreatesTheSdkWithTheManifestsClientKey() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            android.os.Bundle().apply {
                putString(IncodeWelcome.META_API_URL, "http://127.0.0.1:1/")
                putString(IncodeWelcome.META_API_KEY, "host-key")
            }
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
            .providers!!.single { it.name == IncodeWelcomeInitProvider::class.java.name }
        // What Android does with the manifest's provider when the host app starts
        IncodeWelcomeInitProvider().attachInfo(app, declared)
        assertEquals("host-key", IncodeWelcome.getInstance().apiKey)
    }
}
