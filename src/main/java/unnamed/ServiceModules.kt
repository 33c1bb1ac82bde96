/*
 * Declares a Koin module with singleton ConfigStore and NonEmptyValidator bindings, also exposed
 * as a one-element list.
 */
package unnamed

import org.koin.dsl.module

object ServiceModules {
    val module = module {
        single<ConfigStore>(definition = DefaultStateFactory)
        single<NonEmptyValidator>(definition = NonEmptyValidatorFactory)
        // LEFT OUT until SharedService exists: singleOf(::SharedService)
    }
    val modules = listOf(module)
}
