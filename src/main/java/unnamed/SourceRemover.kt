/*
 * Removes one camera by serial number: first its camera scenes, then its mixer source, its input
 * statistics and finally the camera in the controller.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.data.Scene

class SourceRemover(
    private val multiCameraController: MultiCameraController,
    private val sourceStatisticsRepository: SourceRepository,
    private val multicamMixer: MulticamMixer,
    private val removeAllNativeScenesByInputUseCase: RemoveAllNativeScenesByInputUseCase
) {
    fun removeSource(serialNumber: String) {
        val sceneRepository: RemoveAllNativeScenesByInputUseCase =
            removeAllNativeScenesByInputUseCase
        // Only MevoScene entries with this serial are removed; other scene types and other
        // cameras' scenes stay.
        sceneRepository.sceneProvider.getScenes()
            .filter { scene -> scene is MevoScene && scene.serialNumber == serialNumber }
            .forEach { scene: Scene ->
                sceneRepository.sceneManager.removeScene(
                    scene.id
                )
            }
        multicamMixer.removeSource(serialNumber)
        sourceStatisticsRepository.clearInput(serialNumber)
        multiCameraController.removeCamera(serialNumber)
    }
}
