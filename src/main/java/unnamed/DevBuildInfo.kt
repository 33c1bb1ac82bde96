package unnamed

import io.reactivex.Completable

/**
 * Stores the HEVC input bitrate in the dev settings, then reconnects the camera inputs so they
 * stream with it.
 */
class DevBuildInfo(
    private val getDevSettingsUseCase: DevSettingsSource,
    private val updateDevSettingsUseCase: DevFeatureToggles,
    private val cameraSceneController: CameraSceneController
) {
    operator fun invoke(bitrateKbps: Int): Completable =
        getDevSettingsUseCase.getSettings()
            .flatMapCompletable { updateDevSettingsUseCase.saveSettings(it.copy(hevcInputBitrateKbps = bitrateKbps)) }
            .andThen(Completable.fromAction { cameraSceneController.reconnectMevoInputsWithNewSettings() })
}
