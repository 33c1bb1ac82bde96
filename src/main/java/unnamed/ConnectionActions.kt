package unnamed

/**
 * Groups the connect, Wi-Fi update and disconnect actions into one injectable holder.
 */
class ConnectionActions(
        val connectToMevo: MevoBleConnector,
        val connectToWifi: MevoNetworkUpdater,
        val disconnect: Disconnector
)
