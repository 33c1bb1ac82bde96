package unnamed

/**
 * The row after the scanned networks that refreshes the list.
 */
object DisconnectedMarker : ConnectionModels("refresh")
