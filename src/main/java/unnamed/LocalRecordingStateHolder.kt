/*
 * Wraps the capture state source so it travels as one dependency.
 */
package unnamed

class LocalRecordingStateHolder(
    val observeLocalRecordingStateUseCase: CaptureStateSource,
)
