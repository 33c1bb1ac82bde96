/*
 * Closes a file output stream once both longs of the pair are equal, for example (4096, 4096), and
 * returns the pair unchanged.
 */
package unnamed

import android.util.Pair
import java.io.FileOutputStream
import java.io.IOException

internal object StreamCloser :
    BiFunction<FileOutputStream, Pair<Long, Long>, Pair<Long, Long>> {
    override fun apply(fileOutputStream: FileOutputStream, longLongPair: Pair<Long, Long>): Pair<Long, Long> {
        if (longLongPair.first == longLongPair.second) {
            try {
                fileOutputStream.close()
            } catch (e: IOException) {
                // A failed close is only printed, and the pair is still returned.
                e.printStackTrace()
            }
        }
        return longLongPair
    }
}
