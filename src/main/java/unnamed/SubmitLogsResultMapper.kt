package unnamed

import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.notification.NotificationSubmitLogs

/**
 * Gives the submit-logs notification that NotificationSubmitLogsFilter let through as its own type.
 */
class SubmitLogsResultMapper : Mapper<Response, NotificationSubmitLogs> {
    override fun apply(response: Response): NotificationSubmitLogs = response as NotificationSubmitLogs

    companion object {
        /**
         * Shared stateless instance, created on first access.
         */
        val instance: SubmitLogsResultMapper by lazy {
            SubmitLogsResultMapper()
        }
    }
}
