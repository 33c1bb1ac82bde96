/*
 * Wraps any Throwable unchanged in a Resource.Error so streams can carry failures as values.
 */
package unnamed

object ThrowableWrapper : Mapper<Throwable, Resource<Nothing, Throwable>> {
  override fun apply(it: Throwable) = Resource.Error(it)
}
