/*
 * Lets a host set up a toolbar, and optionally a powered-by view.
 */
package app.verification

import android.view.View

import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

interface ToolbarHost {
    fun initToolbar(toolbar: MetamapToolbar)

    fun initPoweredByView(poweredBy: View, visible: Boolean = true) {}
}
