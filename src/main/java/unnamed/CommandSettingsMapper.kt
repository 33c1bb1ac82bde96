/*
 * Builds a settings command from the camera's reported settings map, sends it, and turns a failed
 * send into a connection-step error. The command always carries the device's country code. A
 * recording profile is added only when the camera reports one and is not recording. That profile
 * keeps the camera's encoder type and audio bitrate, and takes its width, height and bitrate from
 * the connection args' backup quality.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValue
import com.bridalio.mevo.client.util.LocaleUtils
import com.ralvalix.cameraman.MapResponse
import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.command.CommandSetSettings
import com.ralvalix.ce.common_ui.data.source.camera.ConnectionStepFailed
import io.reactivex.Single

class CommandSettingsMapper(private val context: CameraConnector,
                                     private val sourceParams: CameraConnectionArgs) :
    Mapper<MapResponse, Single<Response>> {
  
  override fun apply(response: MapResponse): Single<Response> {
    val command = CommandSetSettings().apply {
      putSetting("country_code", LocaleUtils.getCountryCode(context.context))
    }
    
    val map = KeyValue(response.map())
    val recording = map.getBoolean("recording", false)
    
    // A missing recording key counts as not recording, so the profile is rewritten unless the
    // camera reports that it is recording.
    if (map.containsNotNull("recording_profile") && recording == false) {
      val keyValue = map.clonePathGetLast("recording_profile")
      
      val quality = sourceParams.backupQuality
      val encType = keyValue.getInteger("enc_type")
      val audioBitrate = keyValue.getInteger("audio_bitrate_kbps")
      
      command.putSetting(
          "recording_profile",
          keyValue.putInteger("video_width", quality.width)
              .putInteger("video_height", quality.height)
              .putInteger("video_bitrate_max_kbps", quality.bitrate)
              .putInteger("video_bitrate_min_kbps", quality.bitrate)
              .putInteger("enc_type", encType)
              .putInteger("audio_bitrate_kbps", audioBitrate)
              .putBoolean("video_use_default_bitrate", false)
              .toMap()
      )
    }
    
    val commandResponse = context.sendCommand(command)
    
    // A send failure becomes ConnectionStepFailed.SetSettingsBeforeStart, so callers can see which
    // connection step failed.
    return commandResponse.mapErrorToConnectionStepFailed(ConnectionStepFailed.SetSettingsBeforeStart())
  }
}
