/*
 * Handles a tap on the front-side control by clearing the holder's image first, then reporting the
 * stored side and the localized front title to any set listener.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.viewholders

import android.view.View
import com.bravirex.metamap_sdk.MetamapStringResources as StringResources
import viewhelpers.resetImage

internal class FrontSideLambda(
    private val holder: DynamicInputImageViewHolder,
    private val side: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        resetImage(holder.dynamicInputImage)
        holder.listener?.invoke(
            side,
            holder.dynamicInputImage.resources.getString(StringResources.metamap_title_custominput_front)
        )
    }
}
