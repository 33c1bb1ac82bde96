package unnamed

import com.bridalio.mevo.client.controller.api.ApiController
import com.ralvalix.cameraman.command.CommandSubmitLogs
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class PingAndSubmitLogs<T, R>(
    val dependencies: SupportLogsDependencies,
    val logSubmissionId: String
) : Mapper<Any?, Any?> {

    override fun apply(input: Any?): Any? {
        val cameraData = input as MultiCameraController.CameraData
        // Combines three streams: the submit-logs notification, awaited with a timeout of one ping
        // interval, the submit command itself, and a builder that turns both results into the log
        // URL.
        return Observable.f0(
            cameraData.controller.getNotifications()
                .z(NotificationSubmitLogsFilter.instance)
                .A()
                .x(ApiController.PING_INTERVAL_MS, TimeUnit.MILLISECONDS)
                .p(SubmitLogsResultMapper.instance)
                .A(),
            dependencies.multiCameraController.sendCommand(logSubmissionId, CommandSubmitLogs())
                .A(),
            NotificationLogUrlBuilder(cameraData = cameraData)
        ).A()
    }
}
