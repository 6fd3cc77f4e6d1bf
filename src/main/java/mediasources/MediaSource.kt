package mediasources

/**
 * Where a document's media came from, such as "gallery" for a chosen file.
 */
class MediaSource(val name: String)
