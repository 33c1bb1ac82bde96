package unnamed

/**
 * Contains all common app settings (Not related to the Mevo cameras)
 */
data class AppSettings(
    val inputQuality: VideoResolution,
    val oneLineRtmpUrlMode: Boolean,
    val selectedTransitionType: VideoTransition.TransitionType,
    val showProductionStats: Boolean,
    val latencyConfig: DisplayConfig,
    val shouldSendAnalytics: Boolean,
    val appLaunchCounter: Int,
    val cropSettings: CropSettings,
    val isPostConnectionSlidesShowed: Boolean,
    val isWelcomeOnboardingShowed: Boolean,
    val hadFirstSuccessfulStream: Boolean,
    val firstCameraConnectionTimestamp: Long,
    val nextSuccessStreamCount: Int,
    val lastFailedStreamTime: Long,
    val successStreamCountInARow: Int,
    val nextRateUsDialogShowTime: Long
)
