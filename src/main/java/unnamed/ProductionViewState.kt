package unnamed

/**
 * What the production screen shows, rebuilt by the view model's reducers (ApplyCaptureSettings,
 * ApplyConfigLambda, PairSettingsUpdateLambda) and on orientation changes.
 */
data class ProductionViewState(
    val audioState: CaptureState = CaptureState.IDLE,
    val muteState: CaptureState = CaptureState.IDLE,
    val playMuteBusySound: Boolean = false,
    val playUnMuteBusySound: Boolean = false,
    val isDebugInfoVisible: Boolean = false,
    val showDebugStatistics: Boolean = false,
    val showSlides: Boolean = false,
    val hadFirstSuccessfulStream: Boolean = false,
    val isLandscape: Boolean = false,
    // read by the production screen's binding and fragment; nothing in this VM sets them yet
    val scenesVisible: Boolean = false,
    val healthStatsVisible: Boolean = false,
    val previewVisible: Boolean = false
)
