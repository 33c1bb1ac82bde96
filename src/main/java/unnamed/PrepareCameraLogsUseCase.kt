package unnamed

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Prepares the connected cameras' own logs for a support ticket: each connected camera is asked to
 * submit its logs (PingAndSubmitLogs gives the log's address on the camera), the log is downloaded
 * and uploaded to the help desk (CameraLogDownloader), and the upload tokens are given, one camera
 * after another.
 */
class PrepareCameraLogsUseCase {

    @Suppress("UNCHECKED_CAST")
    operator fun invoke(dependencies: SupportLogsDependencies): Single<List<String>> =
        Observable.fromIterable(dependencies.multiCameraController.cameras.values.filter {
            it.state == CameraManager.ConnectionState.CONNECTED
        })
            .concatMapSingle { PingAndSubmitLogs<Any, Any>(dependencies, it.camera.id).apply(it) as Single<String> }
            .concatMapSingle { CameraLogDownloader(dependencies).apply(it) as Single<List<String>> }
            .flatMapIterable { it }
            .toList()
}
