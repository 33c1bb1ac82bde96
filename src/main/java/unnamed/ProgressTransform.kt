package unnamed

import android.util.Pair
import io.reactivex.functions.Predicate

/**
 * Lets every progress pair of a download through when progress is wanted, otherwise only the
 * final one (both values equal).
 */
class ProgressTransform(private val withProgress: Boolean) : Predicate<Pair<Long, Long>> {
    override fun test(progress: Pair<Long, Long>): Boolean {
        return withProgress || progress.first == progress.second
    }
}
