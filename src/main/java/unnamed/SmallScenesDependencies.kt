package unnamed

import com.ralvalix.ce.MulticamMixer
import io.reactivex.Observable
import io.reactivex.functions.Function4

/**
 * Groups the collaborators needed by the small scenes screen into one holder; invoked, it is the
 * scenes list's observe use case: one row per camera scene (not the program output), titled with
 * its camera's name, marked when it is the mixer's program scene, with its input's state.
 */
class SmallScenesDependencies(
    val multicamMixer: MulticamMixer,
    val getAllSmallScenesUseCase: SceneListProvider,
    val mevoInputRepository: MevoInputRepository,
    val mevoSettingsRepository: MevoSettingsRepository
) {
    operator fun invoke(): Observable<List<SceneItem>> = Observable.combineLatest(
        getAllSmallScenesUseCase.observeScenesWithoutOutput(),
        multicamMixer.pgmSceneUpdatedSubject,
        mevoInputRepository.observeInputs().toObservable(),
        mevoSettingsRepository.observeSettings(),
        Function4 { scenes, pgmSceneId, inputs, settings ->
            scenes.filterIsInstance<MevoScene>().map { scene ->
                val input = inputs.firstOrNull { it.id == scene.inputId }
                val mevoSettings = settings.firstOrNull { it.id == scene.serialNumber }
                val state = when (input?.state) {
                    ConnectionState.RECONNECTING -> SceneListItem.SceneState.RECONNECTING
                    ConnectionState.CONNECTION_LOST -> SceneListItem.SceneState.CONNECTION_LOST
                    else -> SceneListItem.SceneState.IDLE
                }
                val disabledCropReason = when {
                    mevoSettings == null -> SceneListItem.DisabledCropReason.NONE
                    !mevoSettings.supportsFeature(FirmwareFeature.MULTICAM_CROP_SUPPORT) -> SceneListItem.DisabledCropReason.OLD_FW
                    mevoSettings.isImageStabilizationEnabled -> SceneListItem.DisabledCropReason.ENABLED_EIS
                    else -> SceneListItem.DisabledCropReason.NONE
                }
                // toSceneListItem fills the row's source-muted and first-frame fields from its 3rd and 6th arguments.
                scene.toSceneListItem(
                    mevoSettings?.getCameraName()?.takeIf { it.isNotEmpty() } ?: scene.serialNumber,
                    scene.id == pgmSceneId,
                    input?.muted ?: false,
                    state,
                    disabledCropReason,
                    input?.waitFirstVideoFrame ?: false
                )
            }
        }
    )
}
