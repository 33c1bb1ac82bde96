/*
 * Maps a Periscope created-broadcast response into a PreparedStreamDestination, taking the
 * broadcast id plus the encoder's RTMP URL and stream key, and tagging the result with the
 * Periscope platform.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.data.periscope.api.model.PeriscopeCreatedBroadcastJson

class PeriscopeBroadcastMapper(
  private val client: PreparedDestinationUseCase
) : Mapper<PeriscopeCreatedBroadcastJson, PreparedStreamDestination> {

  override fun apply(
    response: PeriscopeCreatedBroadcastJson
  ): PreparedStreamDestination {
    val encoder = response.encoder
    return PreparedStreamDestination(
      id = response.broadcast.id,
      rtmpUrl = encoder.rtmpUrl,
      streamKey = encoder.streamKey,
      platform = GoLivePlatform.PERISCOPE
    )
  }
}
