package com.telrofen.welcome_sdk.ui

import com.telrofen.recogkitandroid.IdCaptureKitAndroid
import com.telrofen.recogkitandroid.SelfieFaceDetectorKit
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.RecogManager
import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector
import com.telrofen.welcome_sdk.commons.utils.FileUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.repositoryAsTheSdkWiresIt
import org.robolectric.RuntimeEnvironment

/**
 * Hands the started SDK's screens the repository as DaggerIncodeWelcomeRepositoryComponent makes it, on the server
 * at [apiUrl], with the ID capture kit and the selfie face detector on the selfie model: the component itself cannot
 * be built at run time (FaceRecogModule, README "Hidden strings").
 */
fun screensUseRepositoryOn(apiUrl: String): IncodeWelcomeRepository {
    val repository = repositoryAsTheSdkWiresIt(apiUrl)
    val recogManager by lazy {
        val app = RuntimeEnvironment.getApplication()
        val model = FileUtils.getModelFile(app, app.filesDir, "selfie_fd", R.raw.selfie_facedetector_bf_3x3_angles, false)
        RecogManager().apply { selfieFaceDetectorKit = SelfieFaceDetectorKit(model.path) }
    }
    val component = object : IncodeWelcomeRepositoryComponent {
        override fun getIncodeRepository() = repository
        override fun getGeolocationManager() = error("not wired")
        override fun getILocationFetcher() = error("not wired")
        override fun getIdCaptureKitAndroid() = IdCaptureKitAndroid()
        override fun getDownloadProgressBus() = error("not wired")
        override fun getSelfieFaceDetector() = IncodeSelfieFaceDetector(recogManager)
        override fun getRecogManager() = recogManager
    }
    IncodeWelcome::class.java.getDeclaredField("incodeWelcomeRepositoryComponent").apply { isAccessible = true }
        .set(IncodeWelcome.getInstance(), component)
    return repository
}
