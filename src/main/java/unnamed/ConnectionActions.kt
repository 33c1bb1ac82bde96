package unnamed

/**
 * Groups the connect, Wi-Fi update and disconnect actions into one injectable holder.
 */
internal class ConnectionActions(
        val connectToMevo: MevoBleConnector,
        val connectToWifi: MevoNetworkUpdater,
        val disconnect: Disconnector
)
