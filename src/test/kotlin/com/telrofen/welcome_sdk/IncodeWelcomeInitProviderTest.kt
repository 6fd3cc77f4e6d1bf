package com.telrofen.welcome_sdk

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SDK starts with the host app, through the provider its manifest declares. */
@RunWith(RobolectricTestRunner::class)
class IncodeWelcomeInitProviderTest {
    @Test
    fun hostStartCreatesTheSdkWithTheManifestsClientKey() {
        val key = "host-key-${System.nanoTime()}" // not the key an earlier test's start left
        startSdkAsHostApp(apiKey = key)
        assertEquals(key, IncodeWelcome.getInstance().apiKey)
    }
}
