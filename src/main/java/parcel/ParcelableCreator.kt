/*
 * Any kind other than 6 makes createFromParcel throw IllegalArgumentException; newArray ignores
 * kind.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.feature_data.document.domain.model.PdfPreviewPageStep
import kotlinx.parcelize.parcelableCreator

/**
 * Reads back a class that writes its own parcel, by its [kind]: 6 is a PdfPreviewPageStep.
 */
class ParcelableCreator(private val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(source: Parcel): Any = when (kind) {
        // Reads in the exact order the writer used: the DocPage, an int, then two string lists. A
        // null list fails at !! with a NullPointerException.
        PDF_PREVIEW_PAGE_STEP -> PdfPreviewPageStep(
            parcelableCreator<DocPage<Document>>().createFromParcel(source),
            source.readInt(),
            source.createStringArrayList()!!,
            source.createStringArrayList()!!
        )
        else -> throw IllegalArgumentException("No parcelable of kind $kind")
    }

    /**
     * Gives an untyped array of nulls, whatever the kind.
     */
    override fun newArray(size: Int): Array<Any?> = arrayOfNulls(size)

    private companion object {
        const val PDF_PREVIEW_PAGE_STEP = 6
    }
}
