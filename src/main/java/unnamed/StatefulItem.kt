package unnamed

/**
 * A row of the Mevo Wi-Fi setup list: a network, the refresh row or the "show networks" row.
 * Rows show their name and, for networks, their connection state.
 */
sealed class StatefulItem(
    id: String,
    open val state: ConnectionModels.ConnectionState = ConnectionModels.ConnectionState.IDLE
) {
    abstract val name: String
}
