/*
 * Turns a single Periscope user result into a list result. Error and Loading pass through as they
 * are, and Success becomes a one-element list that keeps hasMore.
 */
package unnamed

import com.ralvalix.ce.golive.data.periscope.api.model.PeriscopeUserJson

object UserListMapper2 : Mapper<Resource<PeriscopeUserJson, DestinationErrors>, Resource<List<PeriscopeUserJson>, DestinationErrors>> {
    override fun apply(result: Resource<PeriscopeUserJson, DestinationErrors>) = when (result) {
        is Resource.Error -> result
        is Resource.Loading -> result
        is Resource.Success -> Resource.Success(listOf(result.data), result.hasMore)
    }
}
