/*
 * Given an output file stream, builds a stream that copies the held input into it through
 * ProgressCopier, scheduled with an argument of 5, and wraps it as a PublisherObservable.
 */
package unnamed

import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean

class FileCopyFlowFactory(val inputStream: InputStream, val totalBytes: Long) :
        Function<FileOutputStream, Any> {
    override fun apply(fileOutputStream: FileOutputStream): Any {
        // ProgressCopier and CancelAction share this one flag; CancelAction runs on both error and
        // completion.
        val cancelled = AtomicBoolean(false)

        val source = ProgressCopier(totalBytes, inputStream, cancelled, fileOutputStream)

        val flowable = ScheduledObservable(source, 5)

        val cancelAction = CancelAction(cancelled)

        val withCancel = flowable.doOnEach(RxFunctions.EMPTY_CONSUMER, RxFunctions.ActionConsumer(cancelAction), cancelAction, RxFunctions.EMPTY_ACTION)

        val observable = PublisherObservable(withCancel)

        return observable
    }
}
