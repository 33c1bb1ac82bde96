/*
 * Turns a Facebook broadcast response into a FACEBOOK prepared stream destination by splitting its
 * secure stream URL into server address and stream key.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.data.facebook.api.model.FbBroadcastJson

class FacebookBroadcastMapper(
  private val repository: PreparedDestinationUseCase
) : Mapper<FbBroadcastJson, PreparedStreamDestination> {
  override fun apply(json: FbBroadcastJson): PreparedStreamDestination {
    // Splits at the last slash: a/b/KEY gives rtmpUrl a/b and streamKey KEY. A URL with no slash
    // makes substring(0, -1) throw.
    val lastIndex = json.secureStreamUrl.lastIndexOf("/")
    val primaryUrl = json.secureStreamUrl.substring(0, lastIndex)
    val streamSecret = json.secureStreamUrl.substring(lastIndex + 1)
    return PreparedStreamDestination(
      id = json.id,
      rtmpUrl = primaryUrl,
      streamKey = streamSecret,
      platform = GoLivePlatform.FACEBOOK
    )
  }
}
