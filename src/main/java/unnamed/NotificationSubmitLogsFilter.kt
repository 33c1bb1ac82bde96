/*
 * Passes only Response objects that are NotificationSubmitLogs, so those notifications can be
 * picked out of a response stream. One lazy instance is shared.
 */
package unnamed

import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.notification.NotificationSubmitLogs

class NotificationSubmitLogsFilter : Filter2<Response> {
    override fun test(response: Response): Boolean = response is NotificationSubmitLogs

    companion object {
        val instance:
            NotificationSubmitLogsFilter by lazy {
            NotificationSubmitLogsFilter()
        }
    }
}
