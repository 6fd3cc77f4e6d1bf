package tl

import android.app.Application

/**
 * Loads the flow's images ahead of its screens; no member is called yet.
 */
class DrawablePrefetchUtil(private val application: Application)
