package com.telrofen.welcome_sdk.data

import androidx.room.Room
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.data.local.LocalDataSource
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest
import com.telrofen.welcome_sdk.idFrontImage
import com.telrofen.welcome_sdk.remoteDataSourceAsTheSdkWiresIt
import com.telrofen.welcome_sdk.startSdkAsHostApp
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
        val remote = remoteDataSourceAsTheSdkWiresIt(server.url)
        val database = Room.inMemoryDatabaseBuilder(app, WelcomeDatabase::class.java).allowMainThreadQueries().build()
        // As DaggerIncodeWelcomeRepositoryComponent makes it
        val repository = IncodeWelcomeRepository(remote, LocalDataSource(app, app.getSharedPreferences("welcome", 0), database), false)
        val idFront = idFrontImage()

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
