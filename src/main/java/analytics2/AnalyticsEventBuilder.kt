/*
 * Assembles one analytics payload from the identifiers and device facts given to the constructor,
 * plus values read at call time from android.os.Build and SdkVersionProvider. Nothing is cached,
 * so each build() call creates a new WrappedEventAnalyticsData and reads Build and the SDK version
 * again.
 */
package analytics2

import android.os.Build
import android.util.Size

import com.bravirex.sdk_components.analytics.events.wrappedEvent.DeviceAnalyticsData
import com.bravirex.sdk_components.analytics.events.wrappedEvent.OSAnalyticsData
import com.bravirex.sdk_components.analytics.events.wrappedEvent.ScreenAnalyticsData
import com.bravirex.sdk_components.analytics.events.wrappedEvent.SdkAnalyticsData
import com.bravirex.sdk_components.analytics.events.wrappedEvent.WrappedEventAnalyticsData
import com.bravirex.sdk_components.common.models.clean.prefetch.Config

import sdk.SdkVersionProvider

/**
 * config is nullable; when it or its sdkNameSuffix is null, the SDK name is just android.
 */
internal class AnalyticsEventBuilder(
    private val config: Config?,
    private val merchantId: String,
    private val verificationId: String,
    private val identityId: String,
    private val deviceLocale: String,
    private val applicationLocale: String,
    private val screenSize: Size,
    private val uuid: String,
    private val carrierName: String,
) {
    /**
     * The uuid argument is sent as movendiDeviceId and carrierName as carrierInfo; the OS version
     * is the numeric API level as text, so 33 becomes "33".
     */
    fun build() = WrappedEventAnalyticsData(
        sdk = SdkAnalyticsData(
            // "android", optionally followed by "_" and the configured suffix
            name = "android" + (config?.sdkNameSuffix?.run { "_$this" } ?: ""),
            version = SdkVersionProvider.version()
        ),
        os = OSAnalyticsData("android", Build.VERSION.SDK_INT.toString()),
        movendiDeviceId = uuid,
        merchantId = merchantId,
        verificationId = verificationId,
        identityId = identityId,
        deviceLocale = deviceLocale,
        appLocale = applicationLocale,
        carrierInfo = carrierName,
        device = DeviceAnalyticsData(
            Build.BRAND,
            Build.MODEL,
        ),
        screen = ScreenAnalyticsData(
            width = screenSize.width,
            height = screenSize.height
        )

    )
}
