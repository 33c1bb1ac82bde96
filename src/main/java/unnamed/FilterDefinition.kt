/*
 * Koin module that builds a fresh StreamErrorMapper for each request, from one injected
 * dependency.
 */
package unnamed

import org.koin.dsl.module

val filterDefinition = module {
    factory { StreamErrorMapper(get()) }
}
