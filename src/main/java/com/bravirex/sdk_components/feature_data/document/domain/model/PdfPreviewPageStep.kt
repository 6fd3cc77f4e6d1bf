/*
 * Holds one page of a document together with a group number and two lists of path strings, and
 * writes them into an Android Parcel.
 */
package com.bravirex.sdk_components.feature_data.document.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.Document

import parcel.ParcelableCreator

data class PdfPreviewPageStep<T : Document>(
    val docPage: DocPage<T>, val group: Int,
    val previewPaths: ArrayList<String>,
    val filePaths: ArrayList<String>
) : Parcelable {

    override fun describeContents(): Int { return 0 }

    /**
     * Writes the page's own parcel data first, then the group, preview paths and file paths;
     * anything reading this parcel must take them back in that same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        docPage.writeToParcel(out, flags)
        out.writeInt(group)
        out.writeStringList(previewPaths)
        out.writeStringList(filePaths)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PdfPreviewPageStep<*>> =
            ParcelableCreator(6) as Parcelable.Creator<PdfPreviewPageStep<*>>
    }
}
