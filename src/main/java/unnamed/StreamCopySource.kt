package unnamed

import android.util.Pair
import com.bridalio.mevo.fw.FwRxUtils
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Copies the input into the output in 8 KB chunks, emitting (bytes copied, length) after each
 * chunk; when the input ends short of or past the length (or it is unknown), a last
 * (bytes copied, bytes copied) marks the end.
 */
class StreamCopySource(
    private val length: Long,
    private val inputStream: InputStream,
    private val outputStream: OutputStream
) : FlowableOnSubscribe<Pair<Long, Long>> {

    override fun subscribe(emitter: FlowableEmitter<Pair<Long, Long>>) {
        val buffer = ByteArray(FwRxUtils.KB_8)
        var count = 0L
        try {
            var read = inputStream.read(buffer)
            while (read != -1 && !emitter.isCancelled) {
                outputStream.write(buffer, 0, read)
                count += read
                emitter.onNext(Pair(count, length))
                read = inputStream.read(buffer)
            }
            outputStream.flush()
            if (count != length) {
                emitter.onNext(Pair(count, count))
            }
            emitter.onComplete()
        } catch (error: IOException) {
            emitter.tryOnError(error)
        }
    }
}
