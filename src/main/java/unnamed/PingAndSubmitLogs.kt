/*
 * For one camera, it sends a submit-logs command and waits for the camera's matching notification,
 * then combines both into one result.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.ApiController
import com.ralvalix.cameraman.command.CommandSubmitLogs
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class PingAndSubmitLogs<T, R>(
    val dependencies: SupportLogsDependencies,
    val logSubmissionId: String
) : Mapper<Any, Any> {

    override fun apply(input: Any): Any {
        val cameraData = input as CameraManager.CameraData
        // zip subscribes to its sources in order, so listening for the notification starts before
        // the command goes out. If no matching notification arrives within the ping interval, a
        // timeout error fails the whole result. firstOrError takes the single combined value.
        return Observable.zip(
            cameraData.controller.notifications
                .filter(NotificationSubmitLogsFilter.instance)
                .firstOrError()
                .timeout(ApiController.PING_INTERVAL_MS, TimeUnit.MILLISECONDS)
                .map(SubmitLogsResultMapper.instance)
                .toObservable(),
            dependencies.multiCameraController.sendCommand(logSubmissionId, CommandSubmitLogs())
                .toObservable(),
            NotificationLogUrlBuilder(cameraData)
        ).firstOrError()
    }
}
