package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase

/**
 * Converts DocumentType to the matching ValidationPhase.
 * Any type other than back ID or passport maps to the front ID phase.
 */
fun DocumentType.toValidationPhase(): ValidationPhase {
    return when (this) {
        DocumentType.BACK_ID -> ValidationPhase.SCAN_ID_BACK
        DocumentType.PASSPORT -> ValidationPhase.SCAN_PASSPORT
        else -> ValidationPhase.SCAN_ID_FRONT
    }
}
