/*
 * Accepts only responses that are NotificationCameraWillShutdown instances, including subclasses;
 * every other Response is rejected.
 */
package unnamed

import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.notification.NotificationCameraWillShutdown

object ShutdownNotificationFilter : Filter<Response> {

    override fun test(t: Response): Boolean = t is NotificationCameraWillShutdown
}
