/*
 * Before each test the SDK starts as a host app pointed at a WelcomeServiceStandIn, and a Retrofit
 * is built from the SDK's own wiring for the same URL. After each test the server is closed. One
 * test checks that a call arrives carrying the client key, and the other checks that a call with
 * no active network fails before it reaches the server.
 */
package com.telrofen.welcome_sdk.commons.modules

import android.content.Context
import android.net.ConnectivityManager
import com.telrofen.welcome_sdk.retrofitAsTheSdkWiresIt
import com.telrofen.welcome_sdk.startSdkAsHostApp
import com.telrofen.welcome_sdk.QueueService
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import welcome.WelcomeServiceStandIn

/** The SDK's calls go through its client, with its interceptors, to the API URL it is set up with. */
@RunWith(RobolectricTestRunner::class)
class NetworkModuleTest {
    private val server = WelcomeServiceStandIn("host-key")
    private lateinit var retrofit: Retrofit

    @Before
    fun startSdkAndBuildClient() {
        startSdkAsHostApp(server.url, "host-key")
        // retrofitAsTheSdkWiresIt returns a Provider of unknown type, so its get is cast.
        retrofit = retrofitAsTheSdkWiresIt(server.url).get() as Retrofit
    }

    @After
    fun stop() = server.close()

    @Test
    fun clientCheckReachesTheServerWithTheClientKey() {
        val answer = retrofit.create(QueueService::class.java).validateClientId("host-key", "1").blockingFirst()
        assertTrue(answer.string().contains("ok"))
        assertEquals("host-key", server.received.single().headers["x-api-key"])
    }

    @Test
    fun offlineRequestFailsBeforeItIsSent() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network info, the connectivity check sees the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null)
        val error = runCatching {
            retrofit.create(QueueService::class.java).validateClientId("host-key", "1").blockingFirst()
        }.exceptionOrNull()
        // The test expects NoConnectivityException as the cause of the error the blocking call
        // throws, not as the error itself.
        assertTrue(error?.cause is NoConnectivityException)
        assertTrue(server.received.isEmpty())
    }
}
