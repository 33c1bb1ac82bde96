package unnamed

/**
 * The names of the stored cameras that have no SD card to back up to.
 */
object MevoSettingsListMapper : Mapper<List<MevoSettings>, List<String>> {
    override fun apply(settings: List<MevoSettings>): List<String> =
        settings.filter { !it.map.getBoolean("has_sd_card", false) }.map { it.getCameraName() }
}
