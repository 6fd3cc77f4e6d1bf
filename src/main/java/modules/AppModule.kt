/*
 * Declares, as read-only properties, the long-lived managers one verification draws on: sockets,
 * network, capture and face detection, location, signals, appearance, analytics and navigation.
 * Callers reach them all through one AppModule instance. dispatcher() hands out the coroutine
 * dispatchers under the narrower DispatcherProvider type, so repositories depend only on the three
 * dispatchers and not on the concrete provider.
 */
package modules

import android.app.Application
import bk.SmartCaptureManager
import cj.AnalyticsRegistry
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.managers.socket.SocketManager
import com.bravirex.sdk_components.crash_reporter.reporter.SentryCrashReporter
import com.bravirex.sdk_components.featue_common.ui.camera.face_detection.CameraFaceDetector
import com.bravirex.sdk_components.featue_common.ui.camera.face_detection.DocumentFaceDetector
import com.bravirex.sdk_components.featue_common.ui.camera.smart_capture.DocumentSmartProcessor
import location.LocationSource
import ok.RootInfo
import rj.CoroutineDispatcherProvider
import rj.DispatcherProvider
import sk.NavigationDestinationFactory
import tj.SignalsManager
import tl.DrawablePrefetchUtil
import wj.PrefetchDataSaveStateHandler
import zj.ReUsageManager

/**
 * The managers of a running verification: socket, network, device and UI helpers.
 */
internal interface AppModule {
    val application: Application
    val socketManager: SocketManager
    val netManager: NetManager
    val reUsageManager: ReUsageManager
    val drawablePrefetchUtil: DrawablePrefetchUtil
    val crashReporter: SentryCrashReporter
    val prefetchDataSaveStateHandler: PrefetchDataSaveStateHandler
    val cameraFaceDetector: CameraFaceDetector
    val documentFaceDetector: DocumentFaceDetector
    val captureSession: LocationSource
    val documentSmartProcessor: DocumentSmartProcessor
    val smartCaptureManager: SmartCaptureManager
    /**
     * The default body of dispatcher() returns this same object, so replacing it changes the
     * dispatchers every repository runs on.
     */
    val coroutineDispatcherProvider: CoroutineDispatcherProvider
    val signalsManager: SignalsManager
    val appearanceManager: AppearanceManager
    val rootInfo: RootInfo
    val analyticsRegistry: AnalyticsRegistry
    /**
     * NavigationRouter.openNextStep calls this factory through ModuleHolder.appModule, so the
     * module must be set before the router moves to the next step.
     */
    val navigationDestinationFactory: NavigationDestinationFactory

    /**
     * The dispatchers the repositories run their calls on.
     */
    fun dispatcher(): DispatcherProvider = coroutineDispatcherProvider
}
