/*
 * Maps a document to its label string and its square icon by the same rule. The NationalId and
 * ProofOfResidency types are checked first. Otherwise the document id is compared with the
 * passport and driving-license ids, and anything else gets the generic label and the custom icon.
 * Keep the two mappings in step so that a document's label and icon agree.
 */
package documenttype

import android.content.Context
import androidx.annotation.DrawableRes
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency

/**
 * How the screens name and picture a kind of document.
 */
object DocumentTypeHelper {
    fun getTitle(context: Context, document: Document): String = context.getString(
        when (document) {
            is NationalId -> R.string.metamap_label_national_id
            is ProofOfResidency -> R.string.metamap_label_proof_of_address
            else -> when (document.id) {
                // Ids are compared exactly, so "Passport" or "driving_license" fall through to the
                // generic label.
                PASSPORT -> R.string.metamap_label_passport
                DRIVING_LICENSE -> R.string.metamap_label_drivers_license
                else -> R.string.metamap_label_document
            }
        }
    )

    @DrawableRes
    fun getIcon(document: Document): Int = when (document) {
        is NationalId -> R.drawable.metamap_ic_national_id_square
        is ProofOfResidency -> R.drawable.metamap_ic_por_square
        else -> when (document.id) {
            PASSPORT -> R.drawable.metamap_ic_passport_square
            DRIVING_LICENSE -> R.drawable.metamap_ic_driving_licence_square
            else -> R.drawable.metamap_ic_custom_doc_square
        }
    }

    private const val PASSPORT = "passport"
    private const val DRIVING_LICENSE = "driving-license"
}
