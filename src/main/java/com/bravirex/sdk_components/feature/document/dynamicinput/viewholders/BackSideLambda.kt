/*
 * Reports a tap on the back-side control to the holder's listener, passing the stored side and the
 * localized back title; nothing happens when no listener is set.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.viewholders

import android.view.View
import com.bravirex.metamap_sdk.MetamapStringResources as StringResources

internal class BackSideLambda(
    private val holder: DynamicInputImageViewHolder,
    private val side: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.listener?.invoke(
            side,
            holder.dynamicInputImage.resources.getString(StringResources.metamap_title_custominput_back)
        )
    }
}
