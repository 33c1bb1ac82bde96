package unnamed

/**
 * Carries the stream monitor dependency for whatever code needs it.
 */
class StreamMonitorHolder(
    val streamMonitor: MuxerFactory
)
