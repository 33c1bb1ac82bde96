/*
 * Builds the HTTP address of a log file named in a submit-logs notification, using the connected
 * camera's network address as the host.
 */
package unnamed

import com.bridalio.mevo.client.model.BaseAddress
import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.notification.NotificationSubmitLogs

import java.io.File

class NotificationLogUrlBuilder(private val context: CameraManager.CameraData) : BiFunction<NotificationSubmitLogs, Response, String>
{
    override fun apply(logs: NotificationSubmitLogs, response: Response): String
    {
        // Rebuilds a BaseAddress from the camera's port, address and interface so its bracketed,
        // scoped host string can be used.
        context.camera.baseAddress.run { BaseAddress(port, address, networkIntf) }.run {
            return buildString {
                append("http://")
                append(addressWithSquaresAndScope)
                // File.separator is a slash on Android, so it serves as the URL path separator.
                append(File.separator)
                append(logs.path)
            }
        }
    }
}
