/*
 * Groups the stop recording helper and the audio router as two read-only properties.
 */
package unnamed

class StopCaptureUseCases(
    val stopRecordUseCase: StopRecordingHelper,
    val stopStreamUseCase: AudioRouter
)
