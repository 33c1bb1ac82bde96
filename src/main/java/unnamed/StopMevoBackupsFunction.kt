/*
 * Stops recording on every stored camera that the multi-camera controller currently holds, and
 * merges those stop commands into one Completable.
 */
package unnamed

import com.ralvalix.cameraman.command.CommandStopRecording
import io.reactivex.Completable
import io.reactivex.functions.Function

/**
 * Stops the backup recording on every stored camera that is connected.
 */
class StopMevoBackupsFunction(
    private val useCase: CaptureControllerHolder
) : Function<List<MevoSettings>, Completable> {

    /**
     * Settings whose id is not in the controller's camera map are skipped. An empty list merges
     * nothing and completes at once, and the first failed command fails the merge.
     */
    override fun apply(settings: List<MevoSettings>): Completable =
        Completable.merge(
            settings.filter { useCase.multiCameraController.cameras.containsKey(it.id) }
                .map { useCase.multiCameraController.sendCommand(it.id, CommandStopRecording()).ignoreElement() }
        )
}
