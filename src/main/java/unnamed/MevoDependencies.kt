/*
 * Groups a settings gateway, an input repository and the multicam mixer. invoke uses only the
 * gateway and turns its applySettings result into a Completable that drops the value but passes
 * errors on.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer
import io.reactivex.Completable

class MevoDependencies constructor(
    val mevoAdjustmentsRepository: MevoSettingsGateway,
    val mevoInputRepository: MevoInputRepository,
    val multicamMixer: MulticamMixer
) {
    /** Sends one image adjustment to the camera. */
    operator fun invoke(mevoId: String, adjustment: CameraAdjustment): Completable =
        mevoAdjustmentsRepository.applySettings(mevoId, adjustment).ignoreElement()
}
