package unnamed

/**
 * The crop screen's state: which outputs are shown, whether crop debugging is on, and the settings
 * it starts from once they are loaded.
 */
data class CropSettingsViewState(
    val isFfovOutputShown: Boolean = false,
    val isPgmOutputShown: Boolean = false,
    val isDebugEnabled: Boolean = false,
    val initialSettings: SharedCropSettings? = null
)
