/*
 * Reads the video format of a camera from its settings.
 */
package unnamed

import io.reactivex.Single

class MevoSettingsUseCaseHolder (
    val getMevoSettingsUseCase: MevoSettingsFinder
) {
    /** The camera's current video format. */
    fun execute(mevoId: String): Single<MevoVideoFormat> =
        getMevoSettingsUseCase.getMevoById(mevoId).firstOrError().map(VideoFormatMapper)
}
