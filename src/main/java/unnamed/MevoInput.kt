/*
 * Immutable snapshot of one connected input's id, connection state, mute flag and timing.
 */
package unnamed

data class MevoInput(val id: Int,
                     val mevoId: String,
                     val state: ConnectionState,
                     val muted: Boolean,
                     val lastConnectionTime: Long,
                     val waitFirstVideoFrame: Boolean) {

}
