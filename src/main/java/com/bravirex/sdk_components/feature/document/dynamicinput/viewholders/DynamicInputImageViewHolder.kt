/*
 * Binds the image row. The front image is loaded through the given Coil loader into the image
 * view. The front and back labels are shown only for sides that have a URI, and each gets a click
 * handler built from this holder and that side's URI. The listener is stored on the holder, which
 * is what those handlers receive.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.viewholders

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputImageDto

/**
 * The document's images: the front one shown, and a tap on either side opens it with its title.
 */
internal class DynamicInputImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val dynamicInputImage: ImageView = view.requireViewById(R.id.ivDynamicInputImage)
    private val frontSide: View = view.requireViewById(R.id.tvFrontSide)
    private val backSide: View = view.requireViewById(R.id.tvBackSide)
    var listener: ((String, String) -> Unit)? = null

    fun bind(dto: DynamicInputImageDto, imageLoader: ImageLoader, listener: (String, String) -> Unit) {
        this.listener = listener
        dto.frontImageUri?.let {
            imageLoader.enqueue(ImageRequest.Builder(dynamicInputImage.context).data(it).target(dynamicInputImage).build())
        }
        // DynamicInputViewModel.inputsOf fills only the front URI, so rows built there show the
        // front label and hide the back one.
        frontSide.visibility = if (dto.frontImageUri != null) View.VISIBLE else View.GONE
        dto.frontImageUri?.let { frontSide.setOnClickListener(FrontSideLambda(this, it)) }
        backSide.visibility = if (dto.lastImageUri != null) View.VISIBLE else View.GONE
        dto.lastImageUri?.let { backSide.setOnClickListener(BackSideLambda(this, it)) }
    }
}
