/*
 * Sends a shut-down command to the camera with the given id and suspends until the reply stream
 * finishes.
 */
package unnamed

import com.ralvalix.cameraman.Command
import kotlinx.coroutines.rx2.await

class CameraShutdownUseCase
constructor(
    coroutineDispatcherProvider: DispatcherProvider,
    private val multiCameraController: CameraManager
) : BaseUseCase<String, Unit>(
    coroutineDispatcherProvider
) {

  override suspend fun doWork(id: String) {
    val request = Command("shut_down")
    // If the reply fails, await rethrows its error from doWork.
    multiCameraController.sendCommand(id, request)
        .await()
  }
}
