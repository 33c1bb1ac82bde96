package unnamed

import com.ralvalix.ce.MulticamMixer

/**
 * Groups the collaborators needed to start a capture so they can be passed as one value.
 */
class CaptureStartDependencies(
                               val captureStateRepository: CaptureStateRepository2,
                               val multicamMixer: MulticamMixer,
                               val startCaptureErrorMapper: StartCaptureErrorMapper,
                               val analyticsDelegate: StreamAnalyticsReporter,
                               val startAllMevoBackupsUseCase: CaptureStarter,
                               val checkCameraSdCardsUseCase: CaptureSettingsHolder,
                               val recordSettingsRepository: ProfileSettings)
