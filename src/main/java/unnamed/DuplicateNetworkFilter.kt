package unnamed

/**
 * Drops a scanned network that is already listed as the connected one (or the error row).
 */
class DuplicateNetworkFilter(private val connectedNetworks: List<ConnectionModels>) : (WifiMevoNetwork) -> Boolean {
    override fun invoke(network: WifiMevoNetwork) = !connectedNetworks.contains(network)
}
