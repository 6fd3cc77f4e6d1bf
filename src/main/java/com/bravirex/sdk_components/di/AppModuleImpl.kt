/*
 * Builds and holds the SDK's app-level objects from the Application, ToolsModule and ApiModule,
 * and exposes them through AppModule. Most members are lazy: each is built on first read and then
 * reused for this module's lifetime. Dependencies are wired by reading sibling properties, so
 * reading one member can build a chain of others. Only documentFaceDetector and captureSession are
 * built as soon as the module is constructed. Many members pull their inputs from
 * toolsModule.prefetchDataHolder(), toolsModule.parser() or apiModule.apiService() at the moment
 * they are first built.
 */
package com.bravirex.sdk_components.di

import android.app.Application
import app.settings.SettingsStore
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.managers.socket.SocketManager
import com.bravirex.sdk_components.common.models.clean.appearance_data.AppearanceData
import com.bravirex.sdk_components.core.utils.device_info.BlueToothInfo
import com.bravirex.sdk_components.core.utils.device_info.CarrierInfo
import com.bravirex.sdk_components.core.utils.device_info.DiscInfo
import com.bravirex.sdk_components.core.utils.device_info.LocaleInfo
import com.bravirex.sdk_components.core.utils.device_info.NetworkInfo
import com.bravirex.sdk_components.core.utils.device_info.SensorInfo
import com.bravirex.sdk_components.core.utils.device_info.SystemInfo
import com.bravirex.sdk_components.crash_reporter.reporter.SentryCrashReporter
import com.bravirex.sdk_components.featue_common.ui.camera.face_detection.CameraFaceDetector
import com.bravirex.sdk_components.featue_common.ui.camera.face_detection.DocumentFaceDetector
import com.bravirex.sdk_components.featue_common.ui.camera.smart_capture.DocumentSmartProcessor
import bk.SmartCaptureManager
import cj.AnalyticsRegistry
import dj.AnalyticsTracker
import ok.BatteryInfo
import ok.CpuInfo
import ok.RootInfo
import location.LocationSource
import location.LocationUpdater
import rj.CoroutineDispatcherProvider
import modules.ApiModule
import modules.AppModule
import sk.NavigationDestinationFactory
import modules.ToolsModule
import tj.SignalsManager
import tl.DrawablePrefetchUtil
import vj.MerlinManager
import wj.PrefetchDataSaveStateHandler
import xj.PrsManager
import zj.ReUsageManager

/**
 * The constructor's application parameter is not a property itself; it is stored through the
 * override below so it satisfies AppModule.
 */
internal class AppModuleImpl(
    application: Application,
    private val toolsModule: ToolsModule,
    private val apiModule: ApiModule,
) : AppModule {
    override val application: Application = application

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still yield one
     * SocketManager. Building it forces merlinManager, prsManager and reUsageManager to be created
     * first.
     */
    override val socketManager: SocketManager by lazy {
        SocketManager(
            toolsModule.prefetchDataHolder(),
            merlinManager,
            prsManager,
            reUsageManager,
            toolsModule.parser(),
            application
        )
    }
    /**
     * Reading netManager first builds socketManager and, through it, the whole socket dependency
     * chain.
     */
    override val netManager: NetManager by lazy {
        NetManager(
            socketManager,
            toolsModule.prefetchDataHolder(),
        )
    }

    val merlinManager: MerlinManager by lazy {
        MerlinManager(apiModule.apiService())
    }

    override val reUsageManager: ReUsageManager by lazy {
        ReUsageManager(
            toolsModule.prefetchDataHolder(),
        )
    }

    val prsManager: PrsManager by lazy {
        PrsManager(
            apiModule.apiService(),
        )
    }

    override val drawablePrefetchUtil: DrawablePrefetchUtil by lazy {
        DrawablePrefetchUtil(application)
    }

    val sharedPreferenceManager: SettingsStore by lazy {
        SettingsStore(application)
    }

    override val crashReporter: SentryCrashReporter by lazy {
        SentryCrashReporter(
            application,
            toolsModule.prefetchDataHolder()
        )
    }

    private val analytics: AnalyticsTracker by lazy {
        AnalyticsTracker
    }

    override val prefetchDataSaveStateHandler: PrefetchDataSaveStateHandler by lazy {
        PrefetchDataSaveStateHandler()
    }
    /**
     * Reads coroutineDispatcherProvider, so that provider is created here if it was not already.
     */
    override val cameraFaceDetector: CameraFaceDetector by lazy {
        CameraFaceDetector(
            application,
            coroutineDispatcherProvider
        )
    }

    /**
     * Unlike the lazy members, this and captureSession are created during construction even if
     * never read. Eager initializers run in declaration order, so one that read a lazy property
     * declared further down would run before that property's delegate exists; these two use only
     * the constructor's application.
     */
    override val documentFaceDetector: DocumentFaceDetector = DocumentFaceDetector()
    override val captureSession: LocationSource = LocationUpdater(application)
    /**
     * It can use smartCaptureManager, declared below, because a lazy body runs only on first read,
     * after construction has finished.
     */
    override val documentSmartProcessor: DocumentSmartProcessor by lazy {
        DocumentSmartProcessor(application, smartCaptureManager)
    }

    override val smartCaptureManager: SmartCaptureManager by lazy {
        SmartCaptureManager
    }

    override val coroutineDispatcherProvider: CoroutineDispatcherProvider by lazy {
        CoroutineDispatcherProvider()
    }

    /**
     * The first read builds all nine device-info holders below. It also reads systemSettings and
     * parser from toolsModule.
     */
    override val signalsManager: SignalsManager by lazy {
        SignalsManager(
            blueToothInfo, toolsModule.systemSettings(), networkInfo, localeInfo,
            carrierInfo, systemInfo, sensorInfo, discInfo, batteryInfo,
            cpuInfo, toolsModule.parser()
        )
    }

    private val appearanceData: AppearanceData by lazy {
        toolsModule.prefetchDataHolder().appearanceData()
    }

    /**
     * The type is inferred from the lazy body as AppearanceManager.
     */
    override val appearanceManager by lazy {
        AppearanceManager(
            application, toolsModule.prefetchDataHolder()
        )
    }

    /**
     * Each device-info holder except cpuInfo is built from the application. They are public so
     * signalsManager can share the same cached instances.
     */
    val blueToothInfo: BlueToothInfo by lazy {
        BlueToothInfo(application)
    }

    val networkInfo: NetworkInfo by lazy {
        NetworkInfo(application)
    }

    val localeInfo: LocaleInfo by lazy {
        LocaleInfo(application)
    }

    val carrierInfo: CarrierInfo by lazy {
        CarrierInfo(application)
    }

    val systemInfo: SystemInfo by lazy {
        SystemInfo(application)
    }

    val sensorInfo: SensorInfo by lazy {
        SensorInfo(application)
    }

    val discInfo: DiscInfo by lazy {
        DiscInfo(application)
    }

    val batteryInfo: BatteryInfo by lazy {
        BatteryInfo(application)
    }

    val cpuInfo: CpuInfo by lazy {
        CpuInfo()
    }

    /**
     * Shares toolsModule.systemSettings() as an input with signalsManager.
     */
    override val rootInfo: RootInfo by lazy {
        RootInfo(toolsModule.systemSettings())
    }

    /**
     * The first read also creates sharedPreferenceManager, a SettingsStore built on the
     * application.
     */
    override val analyticsRegistry: AnalyticsRegistry by lazy {
        AnalyticsRegistry(sharedPreferenceManager, toolsModule.prefetchDataHolder())
    }

    /**
     * Built from toolsModule's navigationRouter and prefetchDataHolder on first read.
     */
    override val navigationDestinationFactory: NavigationDestinationFactory
            by lazy { NavigationDestinationFactory(toolsModule.navigationRouter(), toolsModule.prefetchDataHolder()) }
}
