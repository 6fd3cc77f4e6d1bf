package com.telrofen.welcome_sdk.data.remote

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.httpinterceptors.AuthenticationInterceptor_Factory
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor_Factory
import com.telrofen.welcome_sdk.commons.httpinterceptors.E2EEInterceptor_Factory
import com.telrofen.welcome_sdk.commons.httpinterceptors.SSLPinningErrorInterceptor_Factory
import com.telrofen.welcome_sdk.commons.modules.ApplicationModule
import com.telrofen.welcome_sdk.commons.modules.ApplicationModule_ProvidesApplicationFactory
import com.telrofen.welcome_sdk.commons.modules.IncodeWelcomeRepositoryModule
import com.telrofen.welcome_sdk.commons.modules.IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory
import com.telrofen.welcome_sdk.commons.modules.NetworkModule
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesDownloadProgressBusFactory
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesDownloadProgressInterceptorFactory
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesLoggingInterceptorFactory
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesOkHttpClientFactory
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesRetrofitApiFactory
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesSSLConfigFactory
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule_ProvidesSmileToOnboardServiceFactory
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule_ProvidesVideoConferenceServiceFactory
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.startSdkAsHostApp
import dagger.internal.DoubleCheck
import io.reactivex.Observable
import java.awt.image.BufferedImage
import java.io.File
import java.util.Base64
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import welcome.WelcomeServiceStandIn

/** The repository's remote calls, made as the SDK wires them, reach the stand-in and come back as the beans. */
@RunWith(RobolectricTestRunner::class)
class RemoteDataSourceTest {
    private val server = WelcomeServiceStandIn("host-key")
    private lateinit var source: RemoteDataSource
    private lateinit var idFront: File

    @Before
    fun buildRemoteDataSource() {
        val app = RuntimeEnvironment.getApplication()
        startSdkAsHostApp(server.url, "host-key")
        val network = NetworkModule(server.url, IncodeWelcome.SSLConfig(), false)
        val application = DoubleCheck.provider(ApplicationModule_ProvidesApplicationFactory.create(ApplicationModule(app)))
        val client = DoubleCheck.provider(
            NetworkModule_ProvidesOkHttpClientFactory.create(
                network,
                NetworkModule_ProvidesDownloadProgressInterceptorFactory.create(network, NetworkModule_ProvidesDownloadProgressBusFactory.create(network)),
                E2EEInterceptor_Factory.create(),
                NetworkModule_ProvidesLoggingInterceptorFactory.create(network),
                AuthenticationInterceptor_Factory.create(),
                ConnectivityInterceptor_Factory.create(application),
                NetworkModule_ProvidesSSLConfigFactory.create(network),
                SSLPinningErrorInterceptor_Factory.create(),
            )
        )
        val retrofit = NetworkModule_ProvidesRetrofitApiFactory.create(network, client)
        val api = RetrofitRestApiModule()
        source = IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory.create(
            IncodeWelcomeRepositoryModule(false),
            RetrofitRestApiModule_ProvidesSmileToOnboardServiceFactory.create(api, retrofit),
            RetrofitRestApiModule_ProvidesVideoConferenceServiceFactory.create(api, retrofit),
            RetrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory.create(api, retrofit),
            RetrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory.create(api, retrofit),
        ).get() as RemoteDataSource
        // An ID front: a light card with dark print on it
        val card = BufferedImage(400, 250, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 250) for (x in 0 until 400) card.setRGB(x, y, if (x % 20 < 4 && y in 40..200) 0x202020 else 0xd8d0c0)
        idFront = File.createTempFile("id-front", ".png").also { ImageIO.write(card, "png", it) }
    }

    @After
    fun stop() = server.close()

    // The repository's indexed calls, with the keys its call sites pass
    @Suppress("UNCHECKED_CAST")
    private fun startOnboarding() = (RemoteDataSource.dispatch(arrayOf(source, null, null, emptyMap<String, String>(), "customer-1", null),
        -1235261815, 1235261819, 0) as Observable<ResponseOnboardingStart>).blockingFirst().token!!

    @Suppress("UNCHECKED_CAST")
    private fun uploadIdFront(token: String) = (RemoteDataSource.dispatch(
        arrayOf(source, token, UploadIdScanRequest(idFront, IdCategory.FIRST, CaptureType.AUTO, 0, null, null)),
        1514278142, -1514278135, 0) as Observable<ResponseIdScan>).blockingFirst()

    @Test
    fun userDataIsKeptPerSession() {
        val token = startOnboarding()
        assertTrue(source.addName(token, "Ada Lovelace").blockingFirst().isSuccess)
        val geolocation = source.sendGeolocation(token, 52.5, 13.4, "Main St 1", null, "10115", "DE", null, "Berlin", "Berlin", null, null)
            .blockingFirst()
        assertEquals("Main St 1, 10115, Berlin, Berlin, DE", geolocation.location)
        assertEquals("Ada Lovelace", source.fetchOcrData(token, false).blockingFirst().fullName)
        assertEquals(null, source.fetchOcrData(startOnboarding(), false).blockingFirst().fullName)
    }

    @Test
    fun selfieIsMatchedAgainstTheIdFront() {
        val token = startOnboarding()
        uploadIdFront(token)
        val selfie = Base64.getEncoder().encodeToString(idFront.readBytes())
        assertEquals("OK", source.addFace(token, selfie, emptyMap(), CaptureType.MANUAL).blockingFirst().status)
        val match = source.processFace(token, FaceMatch.MatchType.ID_SELFIE, false).blockingGet()
        assertTrue(match.isRecognized)
        assertFalse(match.isExistingUser)
        assertEquals(1.0, match.confidence, 0.0)
    }
}
