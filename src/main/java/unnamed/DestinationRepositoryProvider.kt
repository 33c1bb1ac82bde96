package unnamed

@Suppress("FunctionName")
object DestinationRepositoryProvider : Function2<qa6, @ParameterName(name = "it") ka6, StopCaptureUseCases> {
    /**
     * Combines the recording stop helper with audio routing. Both lookups cast and fail on a
     * mismatch.
     */
    override fun invoke(p1: qa6, p2: ka6) = StopCaptureUseCases(
        p1.get(StopRecordingHelper::class, null, null) as StopRecordingHelper,
        p1.get(AudioRouter::class, null, null) as AudioRouter
    )
}
