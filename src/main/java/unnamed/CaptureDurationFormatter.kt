/*
 * Formats a millisecond count as a display duration through DurationFormatter, and keeps four
 * injected collaborators as public properties.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer
import java.util.concurrent.TimeUnit

class CaptureDurationFormatter(val multicamMixer: MulticamMixer, val observeCaptureStateUseCase: CaptureStateUseCase,
                               val systemStorageHelper: StorageSpaceChecker,
                               val mevoInputRepository: MevoInputRepository) {
    /**
     * The value is truncated to whole seconds first, so 1999 ms formats as 1 second.
     */
    fun formatDuration(value: Long) = DurationFormatter.formatDuration(TimeUnit.MILLISECONDS.toSeconds(value), TimeUnit.SECONDS)
}
