/*
 * Turns each upload progress pair into a log line and an Uploading status on the given update
 * task.
 */
package unnamed

import android.util.Pair
import io.reactivex.functions.Consumer

class UploadProgressConsumer<T>(val sink: MevoFwUpdater.UpdateTask) : Consumer<T> {
    override fun accept(t: T) {
        // Both values of the pair are cast to Long, so any other type throws ClassCastException.
        val progress = t as Pair<*, *>
        Logger.log("uploadFwFileToMevo[" + sink.mevoId + "]:process: " + progress.first as Long + '/' + (progress.second as Long))
        sink.publishStatus(CameraState.Uploading(progress.first as Long, progress.second as Long))
    }
}
