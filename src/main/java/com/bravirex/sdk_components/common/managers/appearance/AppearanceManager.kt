package com.bravirex.sdk_components.common.managers.appearance

import android.app.Application
import android.graphics.Typeface
import android.widget.TextView
import com.bravirex.sdk_components.common.models.clean.appearance_data.AppearanceData
import prefetch.SharedLock

/**
 * Applies the flow's look to the screens: its colours, and the host's regular font (a font asset
 * of that name) where the host set one.
 */
class AppearanceManager(
    private val application: Application,
    private val prefetchDataHolder: SharedLock,
) {
    val appearanceData: AppearanceData
        get() = prefetchDataHolder.appearanceData()

    private val regularTypeface: Typeface? by lazy {
        prefetchDataHolder.config()?.regularFont?.let {
            runCatching { Typeface.createFromAsset(application.assets, it) }.getOrNull()
        }
    }

    fun applyTextStyle(vararg views: TextView) {
        regularTypeface?.let { typeface -> views.forEach { it.typeface = typeface } }
    }
}
