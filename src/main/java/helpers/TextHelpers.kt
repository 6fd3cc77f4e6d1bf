package helpers

/**
 * Typed text as an input keeps it: without the blanks around it.
 */
fun normalizeText(text: String): String = text.trim()
