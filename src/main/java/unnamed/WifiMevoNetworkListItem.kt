/*
 * List item for one Wi-Fi network, adding band, signal strength, security type and saved flag to
 * the id and state passed to StatefulItem. It defines value equality, hashing and text form by
 * hand over all six fields.
 */
package unnamed

class WifiMevoNetworkListItem(
     id: String,
     state: ConnectionModels.ConnectionState,
     frequency: WifiBand,
     signal: Int,
     security: ConnectionModels.SecurityType,
     saved: Boolean)
    : StatefulItem(id, state) {

    /**
     * The arguments are copied into their own properties, so name and state below return these
     * copies.
     */
    val networkId = id
    val state2 = state
    /**
     * frequency is the only mutable field. Changing it changes equals and hashCode, so an item
     * already in a hashed collection would no longer be found.
     */
    var frequency = frequency
    val signal = signal
    val security = security
    val saved = saved

    override val name: String
        get() = networkId

    override val state: ConnectionModels.ConnectionState
        get() = state2


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // All six fields must match. The is check also accepts subclasses.
        if(other is WifiMevoNetworkListItem) return  networkId == other.networkId && state2 == other.state2 && frequency == other.frequency && signal == other.signal && security == other.security && saved == other.saved
        return false
    }

    override fun hashCode(): Int {
        var result = networkId.hashCode()
        // Standard 31-multiplier combination, for example a hash of 7 followed by a state hash of
        // 2 gives 31*7+2 = 219.
        result = 31 * result + state2.hashCode()
        result = 31 * result + frequency.hashCode()
        // signal is an Int, so it is added directly without hashCode.
        result = 31 * result + signal
        result = 31 * result + security.hashCode()
        result = 31 * result + (if (saved) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "WifiMevoNetworkListItem(id=$networkId, state=$state2, frequency=$frequency, signal=$signal, security=$security, saved=$saved)"
    }


}
