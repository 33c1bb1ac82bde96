package unnamed

import com.ralvalix.ce.MulticamMixer

/**
 * Groups the collaborators needed by the multi-camera screen into one holder.
 */
class MultiCameraDependencies(
    val multiCameraController: CameraManager,
    val getSourceLatencyUseCase: TargetBitrateResolver,
    val multicamMixer: MulticamMixer,
    val mevoInputRepository: MevoInputRepository
)
