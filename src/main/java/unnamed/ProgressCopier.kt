/*
 * Copies an input stream to an output stream inside a Flowable. It emits percentage progress as
 * (percent, 100) pairs, then a final (100, 100) pair and completion, while an IOException becomes
 * an error signal.
 */
package unnamed

import android.util.Pair
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

class ProgressCopier<T>(
    private val totalLength: Long,
    private val input: InputStream,
    private val cancelled: AtomicBoolean,
    private val output: OutputStream
) : FlowableOnSubscribe<Pair<Long, Long>> {

    override fun subscribe(emitter: FlowableEmitter<Pair<Long, Long>>) {
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var count = 0L
        var progress = Pair(0L, 100L)
        try {
            var read: Int
            // Cancellation is checked after each read, so a chunk already read is not written.
            // CancellationException is not an IOException, so it escapes the catch below.
            while (-1 != input.read(buffer).also { read = it }) {
                if (cancelled.get()) {
                    throw CancellationException()
                }

                count += read
                output.write(buffer, 0, read)
                val percentage = (count / totalLength.toDouble() * 100).toLong()

                val first = progress.first
                val second = progress.second

                // progress.second stays 100, so a pair is emitted only when the percentage differs
                // from the last one sent and from 100. For example, with 2000 bytes, reads ending
                // at 0, 500, 500 and 2000 bytes emit only 25, and 0 is never sent.
                if (first == null || percentage != first) {
                    if (second == null || percentage != second) {
                        progress = Pair(percentage, progress.second)
                        emitter.onNext(progress)
                    }
                }
            }
            emitter.onNext(Pair(100L, 100L))
            emitter.onComplete()
        } catch (error: IOException) {
            // tryOnError returns false once the downstream has cancelled or terminated, and the
            // error then goes to the global RxJava handler.
            if (!emitter.tryOnError(error)) {
                RxJavaPlugins.onError(error)
            }
        }
    }
}
