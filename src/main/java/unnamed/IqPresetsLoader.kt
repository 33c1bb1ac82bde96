/*
 * Chooses the source of video preset values from a Boolean flag. When it is true, the values come
 * from a VideoPresetsSource Single with an error fallback. When it is false, they come from a
 * DefaultPresetsEmitter Single.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.mevo.VideoPresetValues
import io.reactivex.Single

class IqPresetsLoader(
        val presetRepository: MevoPresetRepository,
        val mevoSettings: MevoSettings
) : Mapper<Boolean, Single<out List<VideoPresetValues>>> {

    override fun apply(hasIqPresets: Boolean): Single<out List<VideoPresetValues>> {
        return if (hasIqPresets) {
            Single.create(VideoPresetsSource(presetRepository, mevoSettings))
                    .onErrorResumeNext(IqPresetsErrorHandler(this))
        } else {
            Single.create(DefaultPresetsEmitter(presetRepository))
        }
    }
}
