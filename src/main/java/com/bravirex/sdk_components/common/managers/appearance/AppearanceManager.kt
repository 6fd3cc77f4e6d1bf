package com.bravirex.sdk_components.common.managers.appearance

import android.app.Application
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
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

    /**
     * The text style on every text of [view]'s tree, for a view inflated outside a screen.
     */
    fun applyAppearance(view: View) {
        if (view is TextView) applyTextStyle(view)
        if (view is ViewGroup) view.children.forEach(::applyAppearance)
    }
}
