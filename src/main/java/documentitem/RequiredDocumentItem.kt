package documentitem

import com.bravirex.sdk_components.common.models.clean.Document

/**
 * A row of the required documents list: [document] of the step numbered [title]; the step's first
 * document [isAdditional] shows the number, the others are its alternatives.
 */
data class RequiredDocumentItem(val title: Int, val isAdditional: Boolean, val document: Document)
