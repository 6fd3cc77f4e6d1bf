package com.bravirex.sdk_components.common.models.clean.verification

import android.os.Parcelable
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.socket.response.join_room.AcceptanceCriteria
import com.bravirex.sdk_components.common.models.socket.response.join_room.ConsentDetailsResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.ElectronicSignatureDocumentListResponse
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The user's consent to the flow's terms; the start screen lists it with the terms, not as a step.
 */
class ConsentVerificationStep(id: String) : VerificationStep(id) {
    companion object {
        const val ID = "consent"
    }
}

/**
 * A step the service runs in a web container at [url].
 */
class WebVerificationStep(id: String, val url: String) : VerificationStep(id)

/**
 * The device location, searched for within [flowData]'s limits.
 */
class LocationIntelligenceStep(id: String, val flowData: LocationIntelligenceFlowData) : VerificationStep(id) {
    companion object {
        const val ID = "location-intelligence"
    }
}

/**
 * The limits of the location step: the search's [timeout] in seconds, a retry's [fetchTimeout] in
 * milliseconds, accuracies in metres; a non-mandatory step can be skipped.
 */
@Parcelize
@Serializable
data class LocationIntelligenceFlowData(
    val shouldProceed: Boolean = true,
    val fromLatitude: Float = 0f,
    val fromLongitude: Int = 0,
    val timeout: Float? = null,
    val fetchTimeout: Long = 30_000L,
    val desiredAccuracy: Int? = null,
    val accuracyThreshold: Float = 100f,
    val isMandatory: Boolean = false,
) : Parcelable

/**
 * The documents to sign, in the order the templates give ([pages]), and what signing them asks for.
 */
class ESignVerificationStep(
    id: String,
    val pages: List<ElectronicSignatureDocumentListResponse>,
    val acceptanceCriteria: AcceptanceCriteria?,
) : VerificationStep(id) {
    companion object {
        const val ID = "electronic-signature"
    }
}

/**
 * A document the user sends: one of [documents]; the flow's document steps are numbered by their
 * order, and the service names each by that group. A Brazilian or Colombian document then asks
 * for the credit check [consent], when the step has one.
 */
class DocumentVerificationStep(
    id: String,
    val documents: List<Document>,
    val consent: ConsentDetailsResponse? = null,
) : VerificationStep(id) {
    companion object {
        const val ID = "document-photo"
    }
}
