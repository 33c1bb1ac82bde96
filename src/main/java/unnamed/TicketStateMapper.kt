package unnamed

import com.ralvalix.ce.MulticamMixer

private class TicketStateMapper<T : Any, R : Any> : Mapper<MulticamMixer.SessionEvent, SessionDuration>
{
    /**
     * Both duration update kinds keep their duration; only the wrapper type changes between record
     * and stream.
     */
    override fun apply(state: MulticamMixer.SessionEvent) = when (state)
    {
        is MulticamMixer.SessionEvent.DurationUpdate.Record  -> SessionDuration.Record(state.duration)
        is MulticamMixer.SessionEvent.DurationUpdate.Stream  -> SessionDuration.Stream(state.duration)
    }

    companion object
    {
        // Shared stateless instance, reused rather than created per mapping.
        val instance = TicketStateMapper<MulticamMixer.SessionEvent, SessionDuration>()
    }
}
