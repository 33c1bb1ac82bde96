package unnamed

import io.reactivex.functions.Predicate

/**
 * Passes the settings lists that hold the loading camera, so FirstMatchingItemMapper finds it.
 */
class ItemPresenceFilter(private val task: PresetLoadTask) : Predicate<List<MevoSettings>> {
    override fun test(list: List<MevoSettings>): Boolean = list.any { it.id == task.mevoId }
}
