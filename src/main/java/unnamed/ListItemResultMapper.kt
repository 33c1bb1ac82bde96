package unnamed

object ListItemResultMapper : Function<Resource<List<ConnectionModels>>, Resource<*>> {
    override fun apply(result: Resource<List<ConnectionModels>>): Resource<*> {
        // Only Success is converted; Loading and Failure pass through with their payload
        // unchanged.
        return when (result) {
            is Resource.Success -> Resource.Success(
                result.data.map {
                    // Each connection model becomes one list item in the same order, keeping the
                    // complete flag.
                    when (it) {
                        is WifiMevoNetwork -> WifiMevoNetworkListItem(
                            it.netId,
                            it.ssid,
                            it.bssid,
                            it.signalLevel,
                            it.isSecured,
                            it.isConnected
                        )
                        is DisconnectedMarker -> RefreshNetworksItem(it.id)
                        is DomainErrorState -> ShowWifiNetworkListItem(it.id)
                    }
                },
                result.isComplete
            )
            is Resource.Loading, is Resource.Error -> result
        }
    }
}
