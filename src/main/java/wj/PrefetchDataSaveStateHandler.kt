package wj

/**
 * Keeps the session across a restart of the host's process; no member is called yet.
 */
class PrefetchDataSaveStateHandler
