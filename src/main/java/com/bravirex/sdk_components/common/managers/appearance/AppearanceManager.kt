package com.bravirex.sdk_components.common.managers.appearance

import android.app.Application
import prefetch.SharedLock

/**
 * Applies the flow's look to the screens; no member is called yet.
 */
class AppearanceManager(
    private val application: Application,
    private val prefetchDataHolder: SharedLock,
)
