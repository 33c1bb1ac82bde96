package unnamed

import com.ralvalix.ce.golive.data.twitch.api.model.TwitchDataJson

internal object TwitchResultMapper : Mapper<Resource<*>, Resource<*>> {
  override fun apply(result: Resource<*>): Resource<*> {
    return when (result) {
      is Resource.Success<*> -> {
        // Only the first entry of the response is used; an empty data list throws here.
        val data = result.data as TwitchDataJson
        Resource.Success(
            data = listOf(TwitchDestination(
                id = data.data[0].id,
                displayName = data.data[0].displayName,
                avatarUrl = data.data[0].avatarUrl
            )),
            hasMore = result.hasMore
        )
      }

      is Resource.Error -> {
        // Errors and loading states pass through unchanged.
        result
      }
      is Resource.Loading -> {
        result
      }
    }
  }
}
