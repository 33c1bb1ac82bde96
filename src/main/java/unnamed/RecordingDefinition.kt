package unnamed

import org.koin.dsl.module

/**
 * Every injection gets a new SceneListProvider, with its dependency resolved by Koin.
 */
val recordingDefinition = module {
    factory { SceneListProvider(get()) }
}
