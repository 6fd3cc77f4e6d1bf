package repo

/**
 * In-memory state of a running flow, kept for the screens that need it; none is read yet.
 */
class DocumentConsentRuntimeRepo
