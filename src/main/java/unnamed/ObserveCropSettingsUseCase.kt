package unnamed

import io.reactivex.Observable

/**
 * Gives the crop settings screen the app settings repository it observes.
 */
class ObserveCropSettingsUseCase(
    val appSettingsRepository: AppSettingsRepository
) {
    fun execute(): Observable<CropSettings> = appSettingsRepository.observeSettings().map { it.cropSettings }
}
