/*
 * Registers a Koin factory that builds a new SceneSettingsUseCases from two resolved dependencies.
 */
package unnamed

import org.koin.dsl.module

val StreamSettingsModule = module {
    factory { SceneSettingsUseCases(get(), get()) }
}
