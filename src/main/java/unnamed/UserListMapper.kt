package unnamed

import com.ralvalix.ce.golive.data.periscope.api.model.PeriscopeUserJson

class UserListMapper<T, R>(
    private val result: Resource<*>
) : Mapper<List<PeriscopeDestinationEntity>, Any> {
    /**
     * Only Success is mapped; Error and Loading pass through unchanged.
     */
    override fun apply(entities: List<PeriscopeDestinationEntity>): Any =
        when (result) {
            is Resource.Success -> (result.data as List<PeriscopeUserJson>).map { user ->
                val entity = entities.find { it.destinationId == user.id }
                val streamTitle = entity?.streamTitle.orEmpty()
                val shouldTweet = entity?.shouldTweet ?: false
                PeriscopeDestination(
                    id = user.id,
                    displayName = user.displayName,
                    pictureUrl = user.profileImageUrls.getOrNull(0)?.url.orEmpty(),
                    streamTitle = streamTitle,
                    shouldTweet = shouldTweet
                )
            }.let { Resource.Success(it, result.hasMore) }
            is Resource.Error, is Resource.Loading -> result
        }
}
