/*
 * Converts the captured result into a Resource of PeriscopeDestination. Each user in a success is
 * merged with the saved entity that has the same id. Error and Loading results are passed through
 * by an unchecked cast, so the incoming entities only matter for a success. The output follows the
 * order of the users, not the entities, and keeps the success's hasMore flag.
 */
package unnamed

import com.ralvalix.ce.golive.data.periscope.api.model.PeriscopeUserJson

class UserListMapper<T, R>(
    private val result: Resource<*, *>
) : Mapper<List<PeriscopeDestinationEntity>, Resource<List<PeriscopeDestination>, DestinationErrors>> {
    override fun apply(entities: List<PeriscopeDestinationEntity>): Resource<List<PeriscopeDestination>, DestinationErrors> =
        when (result) {
            is Resource.Success -> (result.data as List<PeriscopeUserJson>).map { user ->
                val entity = entities.find { it.id == user.id }
                // A user with no saved entity gets an empty stream title and shouldTweet set to
                // false.
                val streamTitle = entity?.streamTitle.orEmpty()
                val shouldTweet = entity?.shouldTweet ?: false
                // The image is the URL of the first profile image, or an empty string when the
                // user has none.
                PeriscopeDestination(
                    id = user.id,
                    title = user.displayName,
                    imageUrl = user.profileImageUrls.getOrNull(0)?.url.orEmpty(),
                    streamTitle = streamTitle,
                    shouldTweet = shouldTweet
                )
            }.let { Resource.Success(it, result.hasMore) }
            is Resource.Error, is Resource.Loading -> result as Resource<List<PeriscopeDestination>, DestinationErrors>
        }
}
