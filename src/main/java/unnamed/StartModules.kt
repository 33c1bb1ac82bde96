@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import org.koin.dsl.module

/**
 * The modules the application loads at start while the full table (CoreModules, built from
 * KoinModuleDefinitions, and AppModules2) cannot be compiled yet: the table's own definitions whose
 * classes are in the build, with the table's kinds. When the table compiles, KoinAndroidSetup loads
 * CoreModules.modules instead and this object goes.
 */
object StartModules {
    // Built afresh for each start: Koin skips a Module object that an earlier start already loaded.
    val startModule get() = module {
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ApiKeysProvider::class, null, ApiKeysProviderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, EglDisplayHolder::class, null, EglDisplayHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, LogFileManager::class, null, LogFileManagerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ApplicationRemoteConfig::class, null, ApplicationRemoteConfigDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, LogFileWriterHolder::class, null, LogFileWriterHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, EglState::class, null, EglStateDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, YoutubeApi::class, null, YoutubeApiDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
    }

    val modules get() = listOf(startModule)
}
