package unnamed

/**
 * Carries the stream monitor dependency for whatever code needs it.
 */
class StreamMonitorHolder(
    val streamMonitor: MuxerFactory
) {
    operator fun invoke() = streamMonitor.observeResults()
}

// MainViewModel's name for it (MainViewModelFactory passes this class in that slot).
typealias ObserveMonitorUseCase = StreamMonitorHolder
