/*
 * Exposes a Koin module that DatabaseModuleBuilder fills; no instance in it is created at startup.
 */
package unnamed

import org.koin.dsl.module

object DatabaseModule {
    val module: KoinModule = module(override = false, createdAtStart = false, moduleDeclaration = DatabaseModuleBuilder)
}
