package com.bravirex.sdk_components.core.utils.device_info

import android.app.Application

/*
 * Readers of device facts for the signals; no member is called yet.
 */

class BlueToothInfo(private val application: Application)

class CarrierInfo(private val application: Application)

class DiscInfo(private val application: Application)

class LocaleInfo(private val application: Application)

class NetworkInfo(private val application: Application)

class SensorInfo(private val application: Application)

class SystemInfo(private val application: Application)
