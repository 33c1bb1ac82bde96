/*
 * Subscribes to the list source for one key and relays it to the emitter. The first handler stores
 * and forwards each pair, the second passes errors on, and the action re-emits the last list
 * paired with true and then completes.
 */
package unnamed

import io.reactivex.ObservableEmitter

/** Produces a (camera_list, fetch_complete) pair.
 *
 * The fetch_complete item is true when fetch finished successfully,
 * otherwise there will be an error notification instead. */
class CameraListObservable<T : List<CameraInfo>>(val source: ResponseToSessionMapper): ObservableDestinationSource<Pair<T, Boolean>> {
    override fun subscribe(emitter: ObservableEmitter<Pair<T, Boolean>>) {
        // Starts empty, so a source that completes before any item still emits (empty list, true).
        var lastCameraList: T = emptyList<CameraInfo>() as T
        val disposable = source.manager.listSource.observe(source.key)
                .t(RxConsumer { p: Pair<T, *> ->
                    lastCameraList = p.first
                    // Pairs are forwarded as received, so only the final item is sure to carry
                    // true.
                    emitter.onNext(p as Pair<T, Boolean>)
                }, RxFunctions.EMPTY_CONSUMER, RxFunctions.EMPTY_ACTION, RxFunctions.EMPTY_ACTION)
                .t(RxFunctions.EMPTY_CONSUMER, RxConsumer { e: Throwable -> emitter.onError(e) },
                        RxFunctions.EMPTY_ACTION, RxFunctions.EMPTY_ACTION)
                .t(RxFunctions.EMPTY_CONSUMER, RxFunctions.EMPTY_CONSUMER,
                        RxAction { emitter.onNext(lastCameraList to true); emitter.onComplete() },
                        RxFunctions.EMPTY_ACTION)
                .subscribe(RxFunctions.EMPTY_CONSUMER, RxFunctions.ERROR_CONSUMER,
                        RxFunctions.EMPTY_ACTION, RxFunctions.EMPTY_CONSUMER)
        // Cancelling the emitter disposes the upstream subscription.
        emitter.setCancellable { disposable.dispose() }
    }
}
