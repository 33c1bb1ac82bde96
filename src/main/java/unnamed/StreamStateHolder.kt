/*
 * Holds the stream-state use case, a muxer factory, a disposable container and the current capture
 * state, which starts as IDLE.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable

class StreamStateHolder(val streamStateUseCase: StreamStateUseCase, val streamMonitor: MuxerFactory) {

    val disposables = CompositeDisposable()
    var streamState: CaptureState2 = CaptureState2.IDLE
}
