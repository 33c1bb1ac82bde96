package unnamed

import java.util.concurrent.Callable

/**
 * Reads a camera's cached settings when called; an id that was never cached throws.
 */
internal class CachedSettingsCallable(
        private val repository: MevoSettingsRepository,
        private val id: String
) : Callable<MevoSettings> {
    override fun call(): MevoSettings = repository[id]!!
}
