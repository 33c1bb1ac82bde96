package unnamed

/**
 * Editor state that the configuration reducers copy with one field changed.
 */
data class ConfigurationState(
    val index: Int = 0,
    val mode: Int = 0,
    val enabled: Boolean = false,
    val titleText: String? = null,
    val settingsEnabled: Boolean = false
)
