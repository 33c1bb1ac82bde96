/*
 * Predicate true when a Pair's two Long values are equal; Kotlin == compares values.
 */
package unnamed

import android.util.Pair

object EqualLongPairTestB : Filter2<Any> {
    override fun test(t: Any): Boolean {
        t as Pair<Long, Long>
        return t.first == t.second
    }
}
