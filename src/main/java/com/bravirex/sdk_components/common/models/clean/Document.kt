package com.bravirex.sdk_components.common.models.clean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A kind of document that a document step accepts; [id] names the kind to the service, and
 * [country] is the one that issued the document the user sends, once picked.
 */
sealed class Document : Parcelable {
    abstract val id: String
    abstract val country: Country?

    abstract fun withCountry(country: Country): Document

    companion object {
        fun of(id: String): Document = when (id) {
            NationalId.ID -> NationalId()
            ProofOfResidency.ID -> ProofOfResidency()
            else -> OtherDocument(id)
        }
    }
}

/**
 * A national id card; a Brazilian one carries the CPF the user typed in [metadata].
 */
@Parcelize
data class NationalId(
    override val country: Country? = null,
    val state: String? = null,
    val metadata: DocMetadata? = null,
) : Document() {
    override val id: String get() = ID

    override fun withCountry(country: Country) = copy(country = country)

    companion object {
        const val ID = "national-id"
    }
}

/**
 * A document that proves the user's address, of the kind [porType].
 */
@Parcelize
data class ProofOfResidency(
    override val country: Country? = null,
    val address: String? = null,
    val porType: PorType = PorType.UTILITY_BILL,
) : Document() {
    override val id: String get() = ID

    override fun withCountry(country: Country) = copy(country = country)

    companion object {
        const val ID = "proof-of-residency"
    }
}

/**
 * Any other kind, such as a passport or a driving license.
 */
@Parcelize
data class OtherDocument(override val id: String, override val country: Country? = null) : Document() {
    override fun withCountry(country: Country) = copy(country = country)
}

enum class PorType {
    UTILITY_BILL,
    BANK_STATEMENT,
}

/**
 * What the user typed about a document.
 */
@Parcelize
data class DocMetadata(val cpf: String? = null) : Parcelable

/**
 * The page of [document] that is captured and uploaded.
 */
@Parcelize
data class DocPage<T : Document>(val document: T) : Parcelable
