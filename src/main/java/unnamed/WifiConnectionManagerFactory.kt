/*
 * Koin definition building WifiConnectionManager from one dependency resolved with get().
 */
package unnamed

import org.koin.core.definition.Definition

object WifiConnectionManagerFactory {
    val definition: Definition<WifiConnectionManager> = {
        WifiConnectionManager(get())
    }
}
