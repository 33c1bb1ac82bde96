/*
 * Wraps any list, empty ones included, in Resource.Success with false; it never produces a
 * failure.
 */
package unnamed

internal object ListResultMapper : Mapper<List<Any?>, Resource<List<Any?>, Exception>> {
    override fun apply(object1: List<Any?>): Resource<List<Any?>, Exception> {
        return Resource.Success(object1, false);
    }
}
