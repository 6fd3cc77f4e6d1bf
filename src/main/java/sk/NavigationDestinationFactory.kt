package sk

import navigation.NavigationRouter
import prefetch.SharedLock

/**
 * Opens the screen of each step of the joined flow; no member is called yet.
 */
class NavigationDestinationFactory(
    private val router: NavigationRouter,
    private val prefetchDataHolder: SharedLock,
)
