package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * A new LatestFwRepositoryHolder is built per injection, with both dependencies resolved by Koin.
 */
val shoulderCameraDefinition: Module = module {
    factory { LatestFwRepositoryHolder(get(), get()) }
}
