/*
 * Declares a dependency-injection module with one definition: a single AnalyticsController in the
 * root scope, built by AnalyticsControllerFactory with no secondary types. The file-level
 * suppression of invisible-member errors lets the module call addDefinition and build
 * BeanDefinition directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import org.koin.dsl.module
import unnamed.DefinitionUtils.addDefinition

object AppModules {
    // Registers AnalyticsController as a single definition
    val module = module {
        val options = makeOptions(false, false)
        addDefinition(
            definitions,
            BeanDefinition(
                rootScope,
                AnalyticsController::class,
                null,
                AnalyticsControllerFactory,
                DefinitionKind.Single,
                emptyList(),
                options
            )
        )
    }
}
