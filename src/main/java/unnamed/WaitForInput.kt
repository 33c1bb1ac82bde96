package unnamed

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

/**
 * Completes once the input no longer waits for its first video frame (or is gone).
 */
class WaitForInput(
    private val repository: MevoInputRepository,
    private val input: MevoInput
) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        emitter.setDisposable(
            repository.observeInputs()
                .filter { inputs -> inputs.none { it.id == input.id && it.waitFirstVideoFrame } }
                .firstElement()
                .subscribe({ emitter.onComplete() }, { emitter.tryOnError(it) })
        )
    }
}
