/*
 * Turns the given list into Resource.Success(list, false), with no error path.
 */
package unnamed

internal object ListWrapMapper : Mapper<List<Any?>, Resource<List<Any?>, Exception>> {
    override fun apply(object1: List<Any?>): Resource<List<Any?>, Exception> {
        return Resource.Success(object1, false);
    }
}
