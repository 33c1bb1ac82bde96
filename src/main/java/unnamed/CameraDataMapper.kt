/*
 * Maps camera data to its controller's notifications, keeping those ShutdownNotificationFilter
 * allows and mapping each through a ResponseSourceMapper built from this camera data.
 */
package unnamed

import com.ralvalix.cameraman.Response

object CameraDataMapper : Mapper<CameraManager.CameraData, Any> {
    override fun apply(cameraData: CameraManager.CameraData): Any =
            cameraData.controller.notifications
                    .filter(ShutdownNotificationFilter)
                    .map(ResponseSourceMapper<Response, String>(cameraData))
}
