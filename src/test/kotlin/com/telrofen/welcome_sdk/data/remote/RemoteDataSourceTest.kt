/*
 * Before each test, the SDK is started on the server's url, RemoteDataSource is built as the SDK
 * wires it, and a fresh ID front image is made. Sessions are opened and the ID front is uploaded
 * through RemoteDataSource.dispatch. It takes the receiver and the arguments as one array,
 * followed by keys. The other calls go straight to the source with the session token. The server
 * keeps user data per token, so a second session sees nothing from the first.
 */
package com.telrofen.welcome_sdk.data.remote

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.idFrontImage
import com.telrofen.welcome_sdk.remoteDataSourceAsTheSdkWiresIt
import com.telrofen.welcome_sdk.startSdkAsHostApp
import io.reactivex.Observable
import java.io.File
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import welcome.WelcomeServiceStandIn

/** The repository's remote calls, made as the SDK wires them, reach the stand-in and come back as the beans. */
@RunWith(RobolectricTestRunner::class)
class RemoteDataSourceTest {
    /**
     * One server per test instance; stop() closes it after each test.
     */
    private val server = WelcomeServiceStandIn("host-key")
    private lateinit var source: RemoteDataSource
    private lateinit var idFront: File

    @Before
    fun buildRemoteDataSource() {
        startSdkAsHostApp(server.url, "host-key")
        source = remoteDataSourceAsTheSdkWiresIt(server.url)
        idFront = idFrontImage()
    }

    @After
    fun stop() = server.close()

    // The repository's indexed calls, with the keys its call sites pass
    @Suppress("UNCHECKED_CAST")
    private fun startOnboarding() = (RemoteDataSource.dispatch(arrayOf(source, null, null, emptyMap<String, String>(), "customer-1", null),
        -1235261815, 1235261819, 0) as Observable<ResponseOnboardingStart>).blockingFirst().token!!

    /**
     * dispatch's result is cast to the stream type this call returns, and blockingFirst waits for
     * the upload's answer.
     */
    @Suppress("UNCHECKED_CAST")
    private fun uploadIdFront(token: String) = (RemoteDataSource.dispatch(
        arrayOf(source, token, UploadIdScanRequest(idFront, IdCategory.FIRST, CaptureType.AUTO, 0, null, null)),
        1514278142, -1514278135, 0) as Observable<ResponseIdScan>).blockingFirst()

    @Test
    fun userDataIsKeptPerSession() {
        val token = startOnboarding()
        assertTrue(source.addName(token, "Ada Lovelace").blockingFirst().isSuccess)
        // The answer joins the non-null address parts with commas and puts the country last, so
        // the null arguments leave no gaps.
        val geolocation = source.sendGeolocation(token, 52.5, 13.4, "Main St 1", null, "10115", "DE", null, "Berlin", "Berlin", null, null)
            .blockingFirst()
        assertEquals("Main St 1, 10115, Berlin, Berlin, DE", geolocation.location)
        assertEquals("Ada Lovelace", source.fetchOcrData(token, false).blockingFirst().fullName)
        // A new session started inline gets no name, which shows the name is held per token.
        assertEquals(null, source.fetchOcrData(startOnboarding(), false).blockingFirst().fullName)
    }

    @Test
    fun selfieIsMatchedAgainstTheIdFront() {
        val token = startOnboarding()
        uploadIdFront(token)
        // The selfie is the ID front itself, Base64-encoded, so the match compares an image with
        // itself and must give exactly 1.0.
        val selfie = Base64.getEncoder().encodeToString(idFront.readBytes())
        assertEquals("OK", source.addFace(token, selfie, emptyMap(), CaptureType.MANUAL).blockingFirst().status)
        val match = source.processFace(token, FaceMatch.MatchType.ID_SELFIE, false).blockingGet()
        assertTrue(match.isRecognized)
        assertFalse(match.isExistingUser)
        // A delta of 0.0 requires exact equality.
        assertEquals(1.0, match.confidence, 0.0)
    }
}
