package unnamed

import io.reactivex.Single

/**
 * The highest capture quality allowed: the first video preset of the stored camera input quality.
 */
class InputQualityHolder(private val appSettingsRepository: AppSettingsRepository) {

    fun execute(): Single<VideoPreset> = appSettingsRepository.getInputQuality()
        .map { resolution -> VideoPreset.values().first { it.qualityPreset == resolution } }
}
