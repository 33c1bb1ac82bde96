/*
 * Unwraps the data of a Resource.Success; any other Resource throws ClassCastException, so use it
 * only after SuccessFilter.
 */
package unnamed

import io.reactivex.functions.Function

object SuccessDataExtractor : Function<Resource<PreparedStreamDestination, Exception>, PreparedStreamDestination> {
    override fun apply(it: Resource<PreparedStreamDestination, Exception>): PreparedStreamDestination {
        return (it as Resource.Success).data
    }
}
