/*
 * Turns each download progress pair into a log line and a Downloading status on the given update
 * task.
 */
package unnamed

import android.util.Pair
import io.reactivex.functions.Consumer

class CacheFwFileProgressConsumer<T>(val sink: MevoFwUpdater.UpdateTask) : Consumer<T> {
    override fun accept(t: T) {
        // Both values of the pair are cast to Long, so any other type throws; sink.fwInfo must be
        // set beforehand or the !! throws.
        val progress = t as Pair<*, *>
        Logger.log("cacheFwFile[" + sink.fwInfo!!.latestFw + "]:process: " + progress.first as Long + '/' + (progress.second as Long))
        sink.publishStatus(CameraState.Downloading(progress.first as Long, progress.second as Long))
    }
}
