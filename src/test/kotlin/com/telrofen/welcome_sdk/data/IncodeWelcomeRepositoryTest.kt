package com.telrofen.welcome_sdk.data

import androidx.room.Room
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
import com.telrofen.welcome_sdk.data.local.LocalDataSource
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest
import com.telrofen.welcome_sdk.startSdkAsHostApp
import dagger.internal.DoubleCheck
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import welcome.WelcomeServiceStandIn

/** The repository, made as the repository component makes it, runs an onboarding's first calls against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class IncodeWelcomeRepositoryTest {
    private val server = WelcomeServiceStandIn("host-key")

    @After
    fun stop() = server.close()

    @Test
    fun onboardingStartIdUploadAndOcrComeBackThroughTheRepository() {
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
        val remote = IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory.create(
            IncodeWelcomeRepositoryModule(false),
            RetrofitRestApiModule_ProvidesSmileToOnboardServiceFactory.create(api, retrofit),
            RetrofitRestApiModule_ProvidesVideoConferenceServiceFactory.create(api, retrofit),
            RetrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory.create(api, retrofit),
            RetrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory.create(api, retrofit),
        ).get() as RemoteDataSource
        val database = Room.inMemoryDatabaseBuilder(app, WelcomeDatabase::class.java).allowMainThreadQueries().build()
        // As DaggerIncodeWelcomeRepositoryComponent makes it
        val repository = IncodeWelcomeRepository(remote, LocalDataSource(app, app.getSharedPreferences("welcome", 0), database), false)
        val card = BufferedImage(400, 250, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 250) for (x in 0 until 400) card.setRGB(x, y, if (x % 20 < 4 && y in 40..200) 0x202020 else 0xd8d0c0)
        val idFront = File.createTempFile("id-front", ".png").also { ImageIO.write(card, "png", it) }

        val start = repository.startOnboarding(null, null, emptyMap(), "customer-1", null).blockingFirst()
        // The session's token is kept: the next calls carry it
        assertEquals(start.token, repository.token)
        assertEquals(start.interviewId, repository.interviewId)
        val scan = repository.sendFrontIdScan(UploadIdScanRequest(idFront, IdCategory.FIRST, CaptureType.AUTO, 0, null, null)).blockingFirst()
        assertTrue(scan.classification && scan.readability)
        val ocr = repository.fetchOCRData(repository.token).blockingFirst()
        assertEquals(400.0, ((ocr.extendedOcrJsonData["idSides"] as List<*>).single() as Map<*, *>)["width"])
        assertEquals(start.token, server.received.last().headers["x-incode-hardware-id"])
    }
}
