package unnamed

import io.reactivex.Observable

/**
 * Watches the live stream's destinations while started and reports each result.
 */
interface MuxerFactory {
    fun observeResults(): Observable<StreamMonitorResult>

    fun start()

    fun stop()
}
