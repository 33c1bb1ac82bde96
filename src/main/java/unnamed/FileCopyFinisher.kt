package unnamed

import android.util.Pair
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.io.FileNotFoundException
import java.io.File

/**
 * Passes the copy progress on; when the copy is done (both values equal) the written file is
 * moved to its final place.
 */
class FileCopyFinisher(
    private val from: File,
    private val to: File
) : Function<Pair<Long, Long>, ObservableSource<Pair<Long, Long>>> {
    override fun apply(progress: Pair<Long, Long>): ObservableSource<Pair<Long, Long>> {
        return if (progress.first == progress.second && !from.renameTo(to)) {
            Observable.error(FileNotFoundException("Can't rename ${from.absolutePath} to ${to.absolutePath}"))
        } else {
            Observable.just(progress)
        }
    }
}
