package unnamed

/**
 * Stores the RTMP URL entry mode; the RTMP screen calls settingsRepository.setOneLineRtmpUrlMode.
 */
class SetOneLineRtmpUrlModeUseCase(val settingsRepository: AppSettingsRepository)
