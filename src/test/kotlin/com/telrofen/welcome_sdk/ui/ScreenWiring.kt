package com.telrofen.welcome_sdk.ui

import androidx.room.Room
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.LocalDataSource
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase
import com.telrofen.welcome_sdk.remoteDataSourceAsTheSdkWiresIt
import org.robolectric.RuntimeEnvironment

/**
 * Hands the started SDK's screens the repository as DaggerIncodeWelcomeRepositoryComponent makes it, on the server
 * at [apiUrl]: the component itself cannot be built at run time (FaceRecogModule, README "Hidden strings").
 */
fun screensUseRepositoryOn(apiUrl: String): IncodeWelcomeRepository {
    val app = RuntimeEnvironment.getApplication()
    val database = Room.inMemoryDatabaseBuilder(app, WelcomeDatabase::class.java).allowMainThreadQueries().build()
    val repository = IncodeWelcomeRepository(
        remoteDataSourceAsTheSdkWiresIt(apiUrl), LocalDataSource(app, app.getSharedPreferences("welcome", 0), database), false
    )
    val component = object : IncodeWelcomeRepositoryComponent {
        override fun getIncodeRepository() = repository
        override fun getGeolocationManager() = error("not wired")
        override fun getILocationFetcher() = error("not wired")
        override fun getIdCaptureKitAndroid() = error("not wired")
    }
    IncodeWelcome::class.java.getDeclaredField("incodeWelcomeRepositoryComponent").apply { isAccessible = true }
        .set(IncodeWelcome.getInstance(), component)
    return repository
}
