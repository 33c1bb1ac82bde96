@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.bridalio.mevo.net.InternetNetworkController
import com.ralvalix.ce.SplashActivity
import com.ralvalix.ce.SplashViewModel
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
        // Splash screen: its activity scope, its view model and the holders it is built from.
        scopes.add(org.koin.core.qualifier.TypeQualifier(SplashActivity::class))
        val splashViewModel = BeanDefinition(rootScope, SplashViewModel::class, null, SplashViewModelDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), makeOptions(false, false))
        DefinitionUtils.markAsViewModel(splashViewModel)
        DefinitionUtils.addDefinition(definitions, splashViewModel)
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, LatestFwRepositoryHolder::class, null, LatestFwRepositoryHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, LatestFwDependencies::class, null, LatestFwDependenciesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, InternetHolderRegistrar::class, null, InternetHolderRegistrarDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, RemoveNetworkHolder::class, null, RemoveNetworkHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ProfileSettingsHolder::class, null, ProfileSettingsHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, AppContextHolder2::class, null, AppContextHolder2Definition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, MevoFwRepository::class, null, MevoFwRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, RemoteLatestFwDataSource::class, null, RemoteLatestFwDataSourceDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, DevSettingsHolder2::class, null, DevSettingsHolder2Definition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, DevSettingsSource::class, null, DevSettingsSourceDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, CameraConnection::class, null, CameraConnectionDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, InternetNetworkHolder::class, null, InternetNetworkHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, InternetNetworkController::class, null, InternetNetworkControllerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, AppSettingsRepository::class, null, AppSettingsRepositoryDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, LayoutUseCase::class, null, LayoutUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Firmware update of a camera (MevoFwUpdater, registered as StatsReporter) and what it is built from.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, StatsReporter::class, null, DiscoveryRepositoryFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, BrowserMevosUseCaseHolder::class, null, BrowserMevosUseCaseHolderDefinition, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, BrowserControllerHolder::class, null, BrowserControllerHolderDefinition, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, TcpipConnector::class, null, ConnectionModuleFactory2, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, TcpipSettingsFetcher::class, null, KoinServiceFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, FirmwareUpdateController::class, null, UpdateFwControllerFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, LatestFwInfoProvider::class, null, SingleDependencyFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, UpdateFwHolder::class, null, ProviderFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, FirmwareUpdateDependencies::class, null, ConnectViewModelFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GetSha512FromFileUseCase::class, null, GetSha512FromFileUseCaseDefinition, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, UpdateFwControllerHolder::class, null, UpdateFwControllerHolderDefinition, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, CommandRunner::class, null, CommandRunnerDefinition, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, CameraStateWrapper::class, null, DeviceStateFactoryLambda, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, WifiTableCleanupUseCases::class, null, SetupRepoDefinition, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, WifiMevoRepositoryWrapper::class, null, WifiMevoRepositoryFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, WifiMevoHolder::class, null, WifiFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, com.bridalio.mevo.client.discovery.repository.WifiMevoRepository::class, null, WifiRepositoryDefinition, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, com.bridalio.mevo.client.discovery.repository.BleMevoRepository::class, null, BleRepositoryDefinition, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, PasswordsProvider::class, null, PasswordsProviderDefinition, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, MevoPasswordStore::class, null, ContextServiceFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
    }

    val modules get() = listOf(startModule)
}
