/*
 * Builds the capture quality options for a capture type from three asynchronous sources. execute
 * zips the record settings, the go-live settings read directly from that holder's repository, and
 * the maximum allowed capture quality. The zipped Single emits only after all three succeed and
 * fails if any fails; it passes the three results, this instance and the capture type to
 * BitrateOptionsCombiner.
 */
package unnamed

import android.content.Context
import com.ralvalix.ce.common_ui.data.model.golive.CaptureType
import io.reactivex.Single

class CaptureSettingsUseCases(
    context: Context,
    getMaxAllowedCaptureQualityUseCase: InputQualityHolder,
    getGoLiveSettingsUseCase: GoLiveSettingsHolder5,
    getRecordSettingsUseCase: StreamSettings
) {
    val context: Context
    val maxCaptureQualityUseCase: InputQualityHolder
    val goLiveSettingsUseCase: GoLiveSettingsHolder5
    val recordSettingsUseCase: StreamSettings

    init {
        this.context = context
        maxCaptureQualityUseCase = getMaxAllowedCaptureQualityUseCase
        goLiveSettingsUseCase = getGoLiveSettingsUseCase
        recordSettingsUseCase = getRecordSettingsUseCase
    }

    // The capture quality list: record and go-live settings with the highest allowed quality, one option per preset.
    fun execute(captureType: CaptureType): Single<List<BitrateOption>> = Single.zip(
        recordSettingsUseCase.execute(),
        goLiveSettingsUseCase.goLiveSettingsRepository.get(),
        maxCaptureQualityUseCase.execute(),
        BitrateOptionsCombiner(this, captureType)
    )
}
