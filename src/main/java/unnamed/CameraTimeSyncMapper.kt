/*
 * Ignores the incoming Response and sends the camera a set-time command built from the phone's
 * current clock and default time zone, through the repository wrapper.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.ApiController
import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.command.CommandSetTime

import io.reactivex.Single

import java.util.TimeZone
import java.util.concurrent.TimeUnit

class CameraTimeSyncMapper(private val repository: CameraRepositoryWrapper,
                           private val apiController: ApiController) : Mapper<Response, Single<Response>> {
  override fun apply(it: Response): Single<Response> {
    val utcTimestamp = System.currentTimeMillis()
    // The command takes microseconds, so 1,500 ms becomes 1,500,000 µs.
    val utcTimeStampUs = TimeUnit.MILLISECONDS.toMicros(utcTimestamp)
    val tz = TimeZone.getDefault()
    // useDaylightTime reports whether the zone has daylight-saving rules at all, not whether they
    // are in effect now.
    val isDst = tz.useDaylightTime()
    // getOffset at this instant already includes any daylight shift; an offset of 3,600,000 ms
    // becomes 3,600 seconds.
    val currentOffsetSeconds = TimeUnit.MILLISECONDS.toSeconds(tz.getOffset(utcTimestamp).toLong())
    val cmd = CommandSetTime(utcTimeStampUs, currentOffsetSeconds, isDst)
    return repository.executeCommand(apiController, cmd)
  }
}
