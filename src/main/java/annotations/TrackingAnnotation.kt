package annotations

/**
 * Marks the SDK's public types and members whose use is tracked (the listener's callbacks, the configuration
 * builders). A marker only: it carries no values and nothing reads it at run time.
 */
@Retention(AnnotationRetention.BINARY)
annotation class TrackingAnnotation
