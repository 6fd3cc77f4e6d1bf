package tj

import app.settings.SettingsStore
import com.bravirex.sdk_components.core.utils.device_info.BlueToothInfo
import com.bravirex.sdk_components.core.utils.device_info.CarrierInfo
import com.bravirex.sdk_components.core.utils.device_info.DiscInfo
import com.bravirex.sdk_components.core.utils.device_info.LocaleInfo
import com.bravirex.sdk_components.core.utils.device_info.NetworkInfo
import com.bravirex.sdk_components.core.utils.device_info.SensorInfo
import com.bravirex.sdk_components.core.utils.device_info.SystemInfo
import kotlinx.serialization.json.Json
import ok.BatteryInfo
import ok.CpuInfo

/**
 * Gathers the device signals of a verification; no member is called yet.
 */
class SignalsManager(
    private val blueToothInfo: BlueToothInfo,
    private val systemSettings: SettingsStore,
    private val networkInfo: NetworkInfo,
    private val localeInfo: LocaleInfo,
    private val carrierInfo: CarrierInfo,
    private val systemInfo: SystemInfo,
    private val sensorInfo: SensorInfo,
    private val discInfo: DiscInfo,
    private val batteryInfo: BatteryInfo,
    private val cpuInfo: CpuInfo,
    private val json: Json,
)
