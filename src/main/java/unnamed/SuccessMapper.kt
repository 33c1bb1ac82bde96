/*
 * Stateless Rx function that wraps a destination list in Resource.Success; getAll uses it to emit
 * the cached list.
 */
package unnamed

import io.reactivex.functions.Function

object SuccessMapper : Function<List<PeriscopeDestination>, Resource<List<PeriscopeDestination>, DestinationErrors>> {
    override fun apply(it: List<PeriscopeDestination>): Resource<List<PeriscopeDestination>, DestinationErrors> {
        return Resource.Success(it)
    }
}
