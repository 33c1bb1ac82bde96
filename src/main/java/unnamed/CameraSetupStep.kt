/*
 * Serves as an RxJava function whose step number picks one camera connection command to send
 * through the owner CameraConnector, whatever the incoming value. Each command's failure is mapped
 * to its own ConnectionStepFailed kind. Any step other than 0 to 2 throws.
 */
package unnamed

import com.ralvalix.ce.common_ui.data.source.camera.ConnectionStepFailed
import com.ralvalix.cameraman.command.CommandGetSettings
import com.ralvalix.cameraman.command.CommandSetTime
import com.ralvalix.cameraman.Response
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class CameraSetupStep(
        private val step: Int,
        private val owner: Any
) : Function<Any, SingleSource<Response>> {
  override fun apply(response: Any): SingleSource<Response> = when (step) {
    0 -> (owner as CameraConnector).run {
      val currentTimeMillis = System.currentTimeMillis()
      val timeZone = TimeZone.getDefault()
      // Sends the current time in microseconds, the zone offset in seconds (3,600,000 ms becomes
      // 3600), and whether the zone uses daylight saving at all.
      this.sendCommand(CommandSetTime(
              TimeUnit.MILLISECONDS.toMicros(currentTimeMillis),
              TimeUnit.MILLISECONDS.toSeconds(timeZone.getOffset(currentTimeMillis).toLong()),
              timeZone.useDaylightTime()
      )).mapErrorToConnectionStepFailed(ConnectionStepFailed.SetTime())
    }
    1 -> (owner as CameraConnector).run {
      // Step 1 sends the connector's own settings command, and step 2 sends a new
      // CommandGetSettings.
      this.sendCommand(this.createGetSettingsCommand).mapErrorToConnectionStepFailed(ConnectionStepFailed.GetBaseSettings())
    }
    2 -> (owner as CameraConnector).run {
      this.sendCommand(CommandGetSettings()).mapErrorToConnectionStepFailed(ConnectionStepFailed.GetSettings())
    }
    else -> throw NullPointerException()
  }
}
