package bk

/**
 * The automatic capture of documents; no member is called yet.
 */
object SmartCaptureManager
