package unnamed

import io.reactivex.Flowable
import io.reactivex.functions.Function3

/**
 * Plain holder that groups the camera list collaborators so they can be passed as one constructor
 * argument.
 */
class CameraListDependencies(
    val mevoCameraRepository: CameraRepository,
    val isForceUpdateRequiredUseCase: FirmwareVersionChecker,
    val isUpdateRequiredUseCase: FirmwareSupportChecker,
    val mevoInputRepository: MevoInputRepository,
    val mevoSettingsRepository: MevoSettingsRepository,
    val mevoSettingsToMevoCamera: CameraStateMapper,
    val observeMevoFwUpdatingStatusesUseCase: MevoFwHolder
) {
    /**
     * The discovered cameras, each with the connection state of its production input (DETECTED
     * without one) and its firmware-update state as the list shows it (without one: the update the catalogue offers, or Idle). A camera that has an input
     * but is no longer discovered stays listed, built from its stored settings.
     */
    operator fun invoke(): Flowable<List<MevoCameraWithState>> =
        Flowable.combineLatest(
            mevoCameraRepository.getCameras().map(MevoCameraListMapper),
            mevoInputRepository.observeInputs(),
            observeMevoFwUpdatingStatusesUseCase.mevoFwRepository.observeStates(),
            Function3 { cameras: List<MevoCamera>, inputs: List<MevoInput>, fwStates: List<Pair<String, CameraState>> ->
                val discovered = cameras.map { it.id }
                val notDiscovered = inputs.filter { it.mevoId !in discovered }
                    .mapNotNull { input -> mevoSettingsRepository[input.mevoId]?.let(mevoSettingsToMevoCamera::convert) }
                (cameras + notDiscovered).map { camera ->
                    MevoCameraWithState(
                        camera,
                        inputs.firstOrNull { it.mevoId == camera.id }?.state ?: CameraState2.DETECTED,
                        fwStates.firstOrNull { it.first == camera.id }?.second?.let(FwUpdateStatusMapper) ?: when {
                            // Both checkers answer true for firmware older than the catalogue's latest / minimum.
                            !isUpdateRequiredUseCase.isFirmwareSupported(camera.firmwareVersion, camera.id) -> CameraState.Idle
                            isForceUpdateRequiredUseCase.isVersionSupported(camera.firmwareVersion, camera.id) -> CameraState.UpdateRequired
                            else -> CameraState.UpdateAvailable
                        }
                    )
                }
            })
}
