/*
 * Wraps any list, unchanged, in a Resource.Success with false as its second argument.
 */
package unnamed

import io.reactivex.functions.Function

object ListResultMapper2 : Function<List<*>, Any> {
    override fun apply(p1: List<*>): Any {
        return Resource.Success(p1, false)
    }
}
