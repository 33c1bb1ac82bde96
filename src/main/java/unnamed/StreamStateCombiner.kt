/*
 * Packs stream state, record state, the player-muted flag and the reconnect flag, in that order,
 * into one Quadruple.
 */
package unnamed

import io.reactivex.functions.Function4

object StreamStateCombiner : Function4<CaptureState, CaptureState, Boolean, Boolean, Quadruple<CaptureState, CaptureState, Boolean, Boolean>> {
    override fun apply(
        streamState: CaptureState,
        recordState: CaptureState,
        playerMuted: Boolean,
        reconnect: Boolean
    ) = Quadruple(streamState, recordState, playerMuted, reconnect)
}
