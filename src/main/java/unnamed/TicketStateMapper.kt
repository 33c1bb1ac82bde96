/*
 * Turns a mixer end event into a session duration, keeping durationSec and whether a recording or
 * a stream ended.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer

class TicketStateMapper<T : Any, R : Any> : Mapper<MulticamMixer.MixerEvent, SessionDuration>
{
    /**
     * This when has no else branch, so it compiles only while these two cover every MixerEvent
     * subtype; a new subtype needs a branch here.
     */
    override fun apply(state: MulticamMixer.MixerEvent) = when (state)
    {
        is MulticamMixer.MixerEvent.EndedEvent.RecordEnded  -> SessionDuration.Record(state.durationSec)
        is MulticamMixer.MixerEvent.EndedEvent.StreamEnded  -> SessionDuration.Stream(state.durationSec)
    }

    companion object
    {
        val instance = TicketStateMapper<MulticamMixer.MixerEvent, SessionDuration>()
    }
}
