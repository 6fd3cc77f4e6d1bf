package ok

import android.app.Application
import app.settings.SettingsStore

/*
 * Readers of device facts for the signals; no member is called yet.
 */

class BatteryInfo(private val application: Application)

class CpuInfo

class RootInfo(private val systemSettings: SettingsStore)
