package unnamed

import io.reactivex.Single

class IqPresetsLoader(
        val presetRepository: PresetRepository,
        val mevoSettings: MevoSettings
) : Mapper<Boolean, Single<out List<VideoPreset>>> {

    /**
     * Presets with IQ come from the repository and settings, with a fallback on error; without IQ,
     * defaults are emitted.
     */
    override fun apply(hasIqPresets: Boolean): Single<out List<VideoPreset>> {
        return if (hasIqPresets) {
            Single.create(VideoPresetsSource(presetRepository, mevoSettings))
                    .onErrorResumeNext(IqPresetsErrorHandler(this))
        } else {
            Single.create(DefaultPresetsEmitter(presetRepository))
        }
    }
}
