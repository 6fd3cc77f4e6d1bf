package translation

/**
 * A result's texts in the user's language, as the service's translations have them.
 */
data class VerificationResult(val title: String?, val subtitle: String?)
