package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * factory builds a new GfxItemLoadUseCase per injection, with both arguments resolved by Koin.
 */
val overlayStyleDefinition: Module = module {
    factory { GfxItemLoadUseCase(get(), get()) }
}
