/*
 * On subscribe, disposes the owner's stored disposable if it is still active and clears the field;
 * the emitter is never signalled.
 */
package unnamed

class PreviousDisposer(val owner: WifiManagerUtils): RxEmitterSource {
    override fun subscribe(emitter: RxEmitter) {
        owner.disposable?.takeUnless { it.isDisposed }?.also {
            it.dispose()
            owner.disposable = null
        }
    }
}
