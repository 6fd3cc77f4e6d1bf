package navigation

/**
 * Moves between the flow's screens; no member is called yet.
 */
class NavigationRouter
