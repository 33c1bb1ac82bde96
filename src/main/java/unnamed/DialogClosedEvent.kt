package unnamed

/**
 * Posted to the activity's event bus when a dialog has handed back its result.
 */
object DialogClosedEvent
