/*
 * Koin module that creates a new AppSettingsHolder4 for each request, from one injected
 * dependency.
 */
package unnamed

import org.koin.dsl.module

val captureSourceDefinition = module {
    factory { AppSettingsHolder4(get()) }
}
