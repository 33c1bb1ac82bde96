/*
 * Turns a resource of connection models into a resource of list items. A success has each element
 * mapped and keeps hasMore, while loading and error resources pass through unchanged.
 */
package unnamed

object ListItemResultMapper : Mapper<Resource<List<ConnectionModels>, Throwable>, Resource<List<StatefulItem>, Throwable>> {
    override fun apply(result: Resource<List<ConnectionModels>, Throwable>): Resource<List<StatefulItem>, Throwable> {
        return when (result) {
            is Resource.Success -> Resource.Success(
                result.data.map {
                    // Wifi networks keep all their fields. A disconnected marker and any unlisted
                    // type both become a refresh item, and a domain error becomes a show-network
                    // item, each built from the ssid.
                    when (it) {
                        is WifiMevoNetwork -> WifiMevoNetworkListItem(
                            it.ssid,
                            it.state,
                            it.frequency,
                            it.signal,
                            it.security,
                            it.saved
                        )
                        is DisconnectedMarker -> RefreshNetworksItem(it.ssid)
                        is DomainErrorState -> ShowWifiNetworkListItem(it.ssid)
                        else -> RefreshNetworksItem(it.ssid)
                    }
                },
                result.hasMore
            )
            is Resource.Loading, is Resource.Error -> result
        }
    }
}
