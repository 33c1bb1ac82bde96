/*
 * Koin definition building CommandRunner from a single dependency resolved with get().
 */
package unnamed

import org.koin.core.definition.Definition

object CommandRunnerFactory {
    val definition: Definition<CommandRunner> = {
        CommandRunner(get())
    }
}
