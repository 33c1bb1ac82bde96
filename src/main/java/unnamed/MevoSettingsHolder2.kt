package unnamed

import com.ralvalix.cameraman.command.CommandSetCrop
import io.reactivex.Single

/**
 * Gives the camera's crop region, as the camera reports it (x, y, width and height).
 */
class MevoSettingsHolder2(val mevoSettingsRepository: MevoSettingsRepository) {
    fun execute(mevoId: String): Single<CommandSetCrop.Rect> =
        mevoSettingsRepository.getCropRegion(mevoId).map { it.toCropRect() }
}
