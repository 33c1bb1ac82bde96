/*
 * Emits at most one DipToColorViewState, built from the duration and color of the transition
 * returned by firstOrNull on the resource.
 */
package unnamed

class RecordingStatusEmitter(
    private val dipToBlackTransitions:
        Resource<List<VideoTransition>>
) : suspend (EmitterScope<DipToColorViewState?>) -> Unit {
    override suspend fun invoke(collector: EmitterScope<DipToColorViewState?>) {
        val dipToBlackVolumeTransition = dipToBlackTransitions.firstOrNull()
        // When firstOrNull returns null, nothing is emitted and the collector receives no value.
        if (dipToBlackVolumeTransition != null) {
            collector.emit(
                value =
                    DipToColorViewState(
                    durationMs =
                        dipToBlackVolumeTransition.durationMs,
                    color = dipToBlackVolumeTransition.color
                )
            )
        }
    }
}
