package location

/**
 * In-memory state of the location step of a running flow; none is read yet.
 */
class LocationUpdateRuntimeRepo
