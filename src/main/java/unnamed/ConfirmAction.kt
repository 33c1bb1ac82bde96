package unnamed

/**
 * Confirms the screen on top; NavigationEventHandler pops the root back stack for it.
 */
object ConfirmAction : ProductionMessage
