/*
 * Builds the SDK's network and data objects by hand from its Dagger factories and modules, so that
 * tests get them pointed at any API URL. Each builder stands on the one before it: the Retrofit
 * provider sits on one memoized OkHttp client, the remote data source builds four services on that
 * provider, and the repository pairs that source with a local store. idFrontImage is separate and
 * writes a striped card picture to a temporary PNG.
 */
package com.telrofen.welcome_sdk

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
import androidx.room.Room
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.LocalDataSource
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource
import dagger.internal.DoubleCheck
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import javax.inject.Provider
import org.robolectric.RuntimeEnvironment

/**
 * The secured client's Retrofit as the SDK's base graph wires it (its factories, on NetworkModule), pointed at
 * [apiUrl]: the graph itself cannot be built at run time (FaceRecogModule, README "Hidden strings").
 */
fun retrofitAsTheSdkWiresIt(apiUrl: String): Provider<*> {
    // Every factory below that takes network reads the API URL and settings from this one module.
    val network = NetworkModule(apiUrl, IncodeWelcome.SSLConfig(), false)
    // DoubleCheck.provider memoizes, so the application and the client are each created only once,
    // however many factories call get on them. Nothing is built until the first get.
    val application = DoubleCheck.provider(
        ApplicationModule_ProvidesApplicationFactory.create(ApplicationModule(RuntimeEnvironment.getApplication()))
    )
    // Each interceptor goes in as its own provider. The download-progress interceptor gets its bus
    // from the same network module.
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
    // The Retrofit factory is not memoized: each get calls the module's provide method again, over
    // the one shared client. Callers cast the result to Retrofit.
    return NetworkModule_ProvidesRetrofitApiFactory.create(network, client)
}

/** The remote data source as the repository component wires it, on [retrofitAsTheSdkWiresIt]. */
fun remoteDataSourceAsTheSdkWiresIt(apiUrl: String): RemoteDataSource {
    val retrofit = retrofitAsTheSdkWiresIt(apiUrl)
    // The same Retrofit provider feeds all four service factories, including the two unsecure
    // ones, so every service here goes through the client built above.
    val api = RetrofitRestApiModule()
    return IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory.create(
        IncodeWelcomeRepositoryModule(false),
        RetrofitRestApiModule_ProvidesSmileToOnboardServiceFactory.create(api, retrofit),
        RetrofitRestApiModule_ProvidesVideoConferenceServiceFactory.create(api, retrofit),
        RetrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory.create(api, retrofit),
        RetrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory.create(api, retrofit),
    ).get() as RemoteDataSource
}

/** The repository as DaggerIncodeWelcomeRepositoryComponent makes it: the remote data source above, the local store on an in-memory database. */
fun repositoryAsTheSdkWiresIt(apiUrl: String): IncodeWelcomeRepository {
    val app = RuntimeEnvironment.getApplication()
    // allowMainThreadQueries lets tests on Robolectric's main thread use the database. Because it
    // lives in memory, each repository starts with an empty store. The preferences file is opened
    // with mode 0, private to the app.
    val database = Room.inMemoryDatabaseBuilder(app, WelcomeDatabase::class.java).allowMainThreadQueries().build()
    return IncodeWelcomeRepository(remoteDataSourceAsTheSdkWiresIt(apiUrl), LocalDataSource(app, app.getSharedPreferences("welcome", 0), database), false)
}

/** An ID front: a light card with dark print on it. */
fun idFrontImage(): File {
    val card = BufferedImage(400, 250, BufferedImage.TYPE_INT_RGB)
    // Each 20 px band of columns starts with 4 dark pixels on rows 40 to 200, which gives 20
    // vertical stripes on the light card. For example, (3, 100) is 0x202020 and (4, 100) is
    // 0xd8d0c0.
    for (y in 0 until 250) for (x in 0 until 400) card.setRGB(x, y, if (x % 20 < 4 && y in 40..200) 0x202020 else 0xd8d0c0)
    // createTempFile gives each call a unique name, and nothing here deletes the file.
    return File.createTempFile("id-front", ".png").also { ImageIO.write(card, "png", it) }
}
