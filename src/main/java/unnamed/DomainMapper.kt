package unnamed

/** Maps a list item to its domain connection model. */
fun StatefulItem.toDomain(): ConnectionModels = when (this) {
    is WifiMevoNetworkListItem -> WifiMevoNetwork(
        networkId,
        frequency = frequency,
        signal = signal,
        security = security,
        saved = saved
    )
    is RefreshNetworksItem -> DisconnectedMarker
    is ShowWifiNetworkListItem -> DomainErrorState
}
