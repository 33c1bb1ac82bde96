package unnamed

/**
 * What the cross-fade screen shows: the stored cross-fade preset.
 */
data class CrossFadeSettingsState(val transition: VideoTransition)
