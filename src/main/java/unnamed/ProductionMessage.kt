package unnamed

/**
 * A message to the navigation coordinator (NavigationEventHandler): the production actions and
 * ConfirmAction.
 */
interface ProductionMessage
