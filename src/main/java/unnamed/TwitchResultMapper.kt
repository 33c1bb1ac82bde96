/*
 * Turns a Twitch API result into a destination-list result. Error and Loading pass through
 * unchanged, and Success becomes a one-item list.
 */
package unnamed

import com.ralvalix.ce.golive.data.twitch.api.model.TwitchDataJson

internal object TwitchResultMapper : Mapper<Resource<*, SealedStateTypes>, Resource<List<TwitchDestination>, SealedStateTypes>> {
  override fun apply(result: Resource<*, SealedStateTypes>): Resource<List<TwitchDestination>, SealedStateTypes> {
    return when (result) {
      is Resource.Success<*> -> {
        // Only the first user in data is used, so data must not be empty. A response with two
        // users gives one destination built from the first, and hasMore is copied over.
        val data = result.data as TwitchDataJson
        Resource.Success(
            data = listOf(TwitchDestination(
                id = data.data[0].id,
                title = data.data[0].displayName,
                imageUrl = data.data[0].profileImageUrl
            )),
            hasMore = result.hasMore
        )
      }

      is Resource.Error<*> -> {
        result as Resource.Error<SealedStateTypes>
      }
      is Resource.Loading -> {
        result
      }
    }
  }
}
