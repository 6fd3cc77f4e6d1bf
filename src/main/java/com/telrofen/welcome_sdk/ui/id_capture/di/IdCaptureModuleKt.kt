/*
 * Builds a Koin module that wires the ID capture screen: two view models, the repository behind
 * them, analytics, frame logging and the camera chain. The camera chain takes three lookups. An
 * IdCaptureKitAndroid and a caller-supplied DocumentAnalyzer.Config produce a DocumentAnalyzer,
 * and the caller passes that analyzer as a parameter to get a camera. Only InitIdCaptureViewModel
 * is registered with viewModel, and every other definition is a factory, so each lookup builds a
 * new instance.
 */
package com.telrofen.welcome_sdk.ui.id_capture.di

import Lk.z_2
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.analysis.document.DocumentAnalyzer
import com.telrofen.recogkitandroid.IdCaptureKitAndroid
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.di.CoreModuleQualifer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureFrameLogger
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import com.telrofen.welcome_sdk.ui.id_capture.IncodeCameraProvider
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.IdCaptureViewModel
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.InitIdCaptureViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

public fun idCaptureModule(): Module = module {
    viewModel {
        InitIdCaptureViewModel(
            permissionManager = get(),
            idCaptureAnalytics = get(),
            screenNameHolder = get(),
            idScan = get()
        )
    }

    // IdCaptureViewModel is registered as a plain factory, not through viewModel, so Koin does not
    // keep it across lookups.
    factory {
        val repository = get<IdCaptureRepository>()

        // These values must be passed as parameters when the view model is requested
        val idScan = it.get<IdScan>()
        val screenRecordingInitializer = it.get<ScreenRecordingInitializer>()
        val incodeCamera = it.get<IncodeCamera<DocumentAnalysisEvent>>()
        val idType = it.get<IdScan.IdType>()
        val activityActionsHandler = it.get<ActivityActionsHandler>()
        val audioPermissionHandler = it.get<AudioPermissionHandler>()
        // Unlike the values above, these three come from the container, not from the caller.
        val idCaptureAnalytics = get<IdCaptureAnalytics>()
        val openTokBinder = get<OpenTokBinder>()
        val frameLogger = get<IdCaptureFrameLogger>()
        IdCaptureViewModel(
            repository = repository,
            camera = incodeCamera,
            screenRecordingInitializer = screenRecordingInitializer,
            idType = idType,
            activityActionsHandler = activityActionsHandler,
            audioPermissionHandler = audioPermissionHandler,
            idScan = idScan,
            analytics = idCaptureAnalytics,
            openTokBinder = openTokBinder,
            frameLogger = frameLogger
        )
    }

    // The repository gets its own IdScan from the container, separate from the one a caller passes
    // to IdCaptureViewModel.
    factory<IdCaptureRepository> {
        val idScan = get<IdScan>()
        val incodeWelcome = get<IncodeWelcome>()
        IdCaptureRepository(
            idScan = idScan,
            incodeWelcome = incodeWelcome,
            accessibilityManager = get(),
            delayedOnboardingHandler = get(),
            delayedOnboardingRepository = get(),
            incodeWelcomeRepository = get(),
            environmentChecker = get(),
            connectivityChecker = get(),
            coroutineScope = get<z_2>(qualifier = CoreModuleQualifer.coroutineScopeQualifier()),
        )
    }

    factory {
        IdCaptureAnalytics(
            incodeWelcomeRepository = get(),
            screenNameHolder = get()
        )
    }

    factory<IdCaptureKitAndroid> {
        // The kit comes from the component held by the IncodeWelcome instance and is not built
        // here.
        IncodeWelcome.getInstance().getIncodeWelcomeRepositoryComponent().getIdCaptureKitAndroid()
    }

    factory {
        val kitAndroid = get<IdCaptureKitAndroid>()
        val documentAnalyzerConfig = it.get<DocumentAnalyzer.Config>()
        // The analyzer this returns is what a caller passes as the parameter of the camera factory
        // below.
        DocumentAnalyzer.initOrNull(kitAndroid, documentAnalyzerConfig)
    }

    factory {
        val context = get<Context>()
        val lifecycleOwner = get<LifecycleOwner>()
        // The context and lifecycle owner come from the container, but the analyzer must be passed
        // by the caller.
        val documentAnalyzer = it.get<DocumentAnalyzer>()
        IncodeCameraProvider.generateIncodeCamera(context, lifecycleOwner, documentAnalyzer)
    }

    factory {
        IdCaptureFrameLogger(
            incodeWelcomeRepository = get(),
            idScan = get(),
            config = get()
        )
    }
}
