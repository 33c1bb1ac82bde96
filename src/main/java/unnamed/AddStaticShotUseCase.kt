package unnamed

import com.bridalio.utils.NormalizedRect
import io.reactivex.Single

/**
 * Holds what adding a static shot for the selected camera needs.
 */
class AddStaticShotUseCase(
    val selectedMevoIdHolder: SelectedMevoIdHolder,
    val staticShotService: StaticShotDataSource
) {
    /** Stores [rect] as a new static shot of the camera; gives the shot's id. */
    fun execute(mevoId: String, rect: NormalizedRect): Single<Int> =
        staticShotService.addStaticShot(MevoPositionRequest(0, mevoId, rect))
}
