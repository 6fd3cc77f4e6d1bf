package com.telrofen.welcome_sdk.ui.id_capture.view

import android.media.AudioTrack
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.analysis.document.DocumentAnalyzer
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.IdCaptureViewModel
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.InitIdCaptureViewModel
import im.Logger
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

// Camera height factor provided to the capture content below
private val LocalCameraHeight = compositionLocalOf { 3.6f }

@Composable
fun IdCaptureScreen(screenNameHolder: ScreenNameHolder,
                    videoRecordingInitializer: ScreenRecordingInitializer,
                    initIdCaptureViewModel: InitIdCaptureViewModel,
                    idType: IdScan.IdType,
                    activityActionsHandler: ActivityActionsHandler,
                    audioPermissionHandler: AudioPermissionHandler
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val constraintsState = remember { mutableStateOf(DocumentAnalyzer.DocumentSizeConstraint()) }
    val analyzerConfig = remember { DocumentAnalyzer.Config(false, constraints = { constraintsState.value }) }
    val documentAnalyzer: DocumentAnalyzer = koinInject(parameters = { parametersOf(analyzerConfig) })
    val incodeCamera: IncodeCamera<DocumentAnalysisEvent> = koinInject(parameters = {
        parametersOf(context.applicationContext, lifecycleOwner, documentAnalyzer)
    })

    val viewModelStoreOwner = LocalViewModelStoreOwner.current
    if (viewModelStoreOwner == null) {
        val message = arrayOfNulls<Any>(1)
        decodeString(
            (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
            TextUtils.getOffsetAfter("", 0) + 64,
            ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 213,
            message
        )
        throw IllegalStateException((message[0] as String).intern())
    }
    val idCaptureViewModel: IdCaptureViewModel = koinViewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        parameters = {
            parametersOf(
                initIdCaptureViewModel.idScan,
                videoRecordingInitializer,
                screenNameHolder,
                initIdCaptureViewModel,
                incodeCamera,
                idType,
                activityActionsHandler,
                analyzerConfig,
                audioPermissionHandler
            )
        }
    )

    val defaultCameraHeight = remember { mutableFloatStateOf(3.6f) }
    val uiState = idCaptureViewModel.state.collectAsStateWithLifecycle()
    val currentCaptureState = uiState.value.captureFrameSpec

    val sCameraSpace=currentCaptureState.condensedLayout
    if (sCameraSpace) {
        defaultCameraHeight.floatValue = 6.2f
    }else{
        defaultCameraHeight.floatValue = 3.6f
    }

    LaunchedEffect(currentCaptureState) {
        constraintsState.value = DocumentAnalyzer.DocumentSizeConstraint(
            0.73f,
            0.98f,
            uiState.value.captureFrameSpec.multiplier
        )
    }
    // Content
    CompositionLocalProvider(LocalCameraHeight provides defaultCameraHeight.floatValue) {
        CaptureScreenContent(
            uiState,
            idCaptureViewModel::onEvent,
            incodeCamera.previewView
        )
    }

    val sConditionallyScaled=uiState.value.captureFrameSpec.condensedLayout

    val minVolume = AudioTrack.getMinVolume()
    val logPrefix = arrayOfNulls<Any>(1)
    decodeString(
        TextUtils.indexOf("", "", 0).toChar(),
        28 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
        277 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
        logPrefix
    )
    Logger.d((logPrefix[0] as String).intern() + sConditionallyScaled)
}
