/*
 * Turns each MevoSettings into a list item through the owner's settings repository, keeping the
 * order, and wraps the items in a SettingsList; empty input gives an empty list.
 */
package unnamed

class SettingsListMapper(private val owner: SceneObserverHelper) : Mapper<List<MevoSettings>, SettingsList> {
    override fun apply(settings: List<MevoSettings>): SettingsList {
        return SettingsList(
            items = settings.map { owner.settingsRepository.toListItem(it) }
        )
    }
}
