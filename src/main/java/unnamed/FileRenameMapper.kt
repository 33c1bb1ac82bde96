/*
 * Renames from to to once both values in the pair are equal, and emits an error Observable if that
 * rename fails.
 */
package unnamed

import android.util.Pair
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File
import java.io.FileNotFoundException

class FileRenameMapper(
    private val from: File,
    private val to: File
) : Function<Pair<Long, Long>, Any> {
    override fun apply(longLongPair: Pair<Long, Long>): Any {
        // When the values differ, no rename is tried and the pair passes through; for example,
        // (40, 100) yields just that pair.
        return if (longLongPair.first == longLongPair.second && !from.renameTo(to)) {
            Observable.error<Any>(FileNotFoundException("Can't rename ${from.absolutePath} to ${to.absolutePath}"))
        } else {
            Observable.just(longLongPair)
        }
    }
}
