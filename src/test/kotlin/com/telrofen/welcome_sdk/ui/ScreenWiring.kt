package com.telrofen.welcome_sdk.ui

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.repositoryAsTheSdkWiresIt

/**
 * Hands the started SDK's screens the repository as DaggerIncodeWelcomeRepositoryComponent makes it, on the server
 * at [apiUrl]: the component itself cannot be built at run time (FaceRecogModule, README "Hidden strings").
 */
fun screensUseRepositoryOn(apiUrl: String): IncodeWelcomeRepository {
    val repository = repositoryAsTheSdkWiresIt(apiUrl)
    val component = object : IncodeWelcomeRepositoryComponent {
        override fun getIncodeRepository() = repository
        override fun getGeolocationManager() = error("not wired")
        override fun getILocationFetcher() = error("not wired")
        override fun getIdCaptureKitAndroid() = error("not wired")
        override fun getDownloadProgressBus() = error("not wired")
    }
    IncodeWelcome::class.java.getDeclaredField("incodeWelcomeRepositoryComponent").apply { isAccessible = true }
        .set(IncodeWelcome.getInstance(), component)
    return repository
}
