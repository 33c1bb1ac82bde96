/*
 * Turns a RecordSettings emission into a Completable that takes the current input list once,
 * failing if none arrives, and starts captures for it through StartCapturesMapper with the held
 * config.
 */
package unnamed

import com.ralvalix.ce.capture.CaptureConfig
import io.reactivex.CompletableSource

class CaptureConfigMapper(
	private val repository: CaptureStarter,
	private val config: CaptureConfig
) : io.reactivex.functions.Function<RecordSettings, CompletableSource> {
	override fun apply(t: RecordSettings): CompletableSource {
		return repository.mevoInputRepository.observeInputs().firstOrError()
				.flatMapCompletable(StartCapturesMapper(repository, config))
	}
}
