package annotations

/**
 * Marks the SDK's public configuration and listener types (classes, their nested builders and members); it carries no
 * values and nothing reads it at run time.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class TrackingAnnotation
