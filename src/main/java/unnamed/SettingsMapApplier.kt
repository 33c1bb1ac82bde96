package unnamed

import java.util.concurrent.Callable

/**
 * Merges the values into the settings' key tree in place; keys not in the map keep their values.
 */
internal class SettingsMapApplier(
        private val settings: MevoSettings,
        private val map: Map<String, Any>
) : Callable<Any> {
    override fun call(): Any = settings.map.importFromMapList(map)!!
}
