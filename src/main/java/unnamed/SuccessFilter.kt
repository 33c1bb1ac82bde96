/*
 * Passes only Resource.Success values, so SuccessDataExtractor's cast cannot fail.
 */
package unnamed

object SuccessFilter : Predicate<Resource<PreparedStreamDestination, Exception>> {
    override fun test(it: Resource<PreparedStreamDestination, Exception>): Boolean {
        return it is Resource.Success
    }
}
