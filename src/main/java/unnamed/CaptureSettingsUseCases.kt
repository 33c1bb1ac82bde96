package unnamed

import android.content.Context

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

    /**
     * Stores the arguments as given. Parameter names differ from the property names, for example
     * getMaxAllowedCaptureQualityUseCase becomes maxCaptureQualityUseCase.
     */
    init {
        this.context = context
        maxCaptureQualityUseCase = getMaxAllowedCaptureQualityUseCase
        goLiveSettingsUseCase = getGoLiveSettingsUseCase
        recordSettingsUseCase = getRecordSettingsUseCase
    }
}
