package unnamed

import com.ralvalix.ce.common_ui.domain.model.mevo.VideoPresetValues
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * A camera whose iq_presets can't be read gets the default presets from the assets.
 */
class IqPresetsErrorHandler(private val loader: IqPresetsLoader) : Function<Throwable, Single<List<VideoPresetValues>>> {
    override fun apply(error: Throwable): Single<List<VideoPresetValues>> =
        Single.create(DefaultPresetsEmitter(loader.presetRepository))
}
