package unnamed

import io.reactivex.Completable

/**
 * Saves the crop settings the user edited.
 */
class UpdateCropSettingsUseCase(
    private val appSettingsRepository: AppSettingsRepository
) {

    operator fun invoke(cropSettings: CropSettings): Completable =
        appSettingsRepository.setCropSettings(cropSettings)
}
