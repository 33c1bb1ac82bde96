/*
 * Declares the dependency definitions for discovery, connection, firmware update, setup,
 * requirement checks and onboarding, grouped into five modules that allModules gathers for loading
 * together. Most entries bind a type to a separate definition object. A few build instances inline
 * and pull each constructor argument from the same container by type, so those arguments only
 * resolve if a loaded module registers them.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.ApiController
import com.bridalio.mevo.client.discovery.repository.BleMevoRepository
import com.bridalio.mevo.client.discovery.repository.WifiMevoRepository
import com.ralvalix.mevo_list.domain.usecase.setup.GetMevoNetworksUseCase
import com.ralvalix.mevo_list.presentation.environment.RequirementsViewModel
import com.ralvalix.mevo_list.presentation.onboarding.WelcomeCardsViewModel
import com.ralvalix.mevo_list.presentation.onboarding.WelcomeFirstStepsViewModel
import com.ralvalix.mevo_list.presentation.setup.SetupMevoViewModel
import com.ralvalix.mevo_list.presentation.setup_device.SetupDeviceViewModel
import com.ralvalix.mevo_list.ui.find_by_ip.FindMevoByIpViewModel

object ServiceModules2 {
    /**
     * Holds the discovery repositories, connection and command plumbing, firmware-update holders
     * and the find-by-IP view model. Only two entries here are factories, the view model and
     * ApiController; everything else is registered as single.
     */
    val dataModule =
        CoroutineLaunchUtils.module {
            single<WifiMevoRepository>(definition = WifiRepositoryDefinition)
            single<BleMevoRepository>(definition = BleRepositoryDefinition)
            single<StatsReporter>(definition = DiscoveryRepositoryFactory)
            // View models are factory definitions flagged as view models
            CoroutineLaunchUtils.viewModelOf(factory<FindMevoByIpViewModel>(definition = FindMevoByIpViewModelFactory))
            // Registered under the star-projected type. As a factory, it is built anew for each
            // request instead of being shared like the single bindings around it.
            factory<ApiController<*>>(definition = ApiControllerFactory)
            single<FirmwareUpdateController>(definition = UpdateFwControllerFactory)
            single<MevoConnector>(definition = ConnectionFactory2)
            single<CommandRunner>(definition = CommandRunnerDefinition)
            single<TcpipConnector>(definition = ConnectionModuleFactory2)
            single<WifiMevoHolder>(definition = WifiFactory)
            single<WifiMevoRepositoryWrapper>(definition = WifiMevoRepositoryFactory)
            single<WifiTableCleanupUseCases>(definition = SetupRepoDefinition)
            single<UpdateFwHolder>(definition = ProviderFactory)
            single<UpdateFwHolder2>(definition = StreamingServiceFactory)
            single<FirmwareUpdateDependencies>(definition = ConnectViewModelFactory)
            single<TcpipSettingsFetcher>(definition = KoinServiceFactory)
            single<CameraStateWrapper>(definition = DeviceStateFactoryLambda)
            single<UpdateFwControllerHolder>(definition = UpdateFwControllerHolderDefinition)
            single<FindMevoByIpHolder>(definition = RepositoryViewModelFactory)
            single<StorageHolder>(definition = ServiceFactory)
            single<HostRepositoryWrapper>(definition = HostRepositoryDefinition)
        }

    val setupModule =
        CoroutineLaunchUtils.module {
            single<BleConnections>(definition = BridgeFactory)
            single<BridgeSource>(definition = ContextHolderFactory)
            // Unlike its neighbours, this binding takes its definition from a property of
            // WifiConnectionManagerFactory instead of passing the object itself.
            single<MevoNetworkRepository>(definition = WifiConnectionManagerFactory.definition)
            CoroutineLaunchUtils.viewModelOf(factory<SetupMevoViewModel>(definition = SetupViewModelFactory))
            // Inline definition. Each get() is resolved by the matching constructor parameter's
            // type, so both of MevoBleConnector's dependencies must be registered in some loaded
            // module when this single is first created.
            single<MevoBleConnector> { MevoBleConnector(get(), get()) }
            single<MevoBleDisconnector> { MevoBleDisconnector(get(), get()) }
            single<GetMevoNetworksUseCase>(definition = GetMevoNetworksUseCaseFactory)
            single<MevoNetworkUpdater>(definition = SetupMevoRepoDefinition)
            // Same inline pattern: two constructor arguments resolved by type from whatever
            // modules are loaded.
            single<MevoRepositories> { MevoRepositories(get(), get()) }
            single<MevoDependencies2>(definition = DependencyFactory2)
            single<ConnectionActions>(definition = RepositoryBundleFactory)
        }

    val requirementsModule =
        CoroutineLaunchUtils.module {
            CoroutineLaunchUtils.viewModelOf(factory<RequirementsViewModel>(definition = RequirementsViewDefinition))
            single<ObserveBluetoothStateUseCase>(definition = ContextServiceFactory3)
            single<ObserveLocationStateUseCase>(definition = ContextDefinition)
            // The three arguments are resolved by the constructor's parameter types, not by the
            // order of the definitions above.
            single<CameraRequirementsChecker> { CameraRequirementsChecker(get(), get(), get()) }
        }

    val setupDeviceModule =
        CoroutineLaunchUtils.module {
            CoroutineLaunchUtils.viewModelOf(factory<SetupDeviceViewModel>(definition = setupDeviceViewModelFactory))
        }

    val onboardingModule =
        CoroutineLaunchUtils.module {
            CoroutineLaunchUtils.viewModelOf(factory<WelcomeCardsViewModel>(definition = WelcomeCardsViewModelFactory))
            CoroutineLaunchUtils.viewModelOf(factory<WelcomeFirstStepsViewModel>(definition = WelcomeFirstStepsViewModelFactory))
        }

    /**
     * Collects the five modules so they can be loaded as one list. Loading only part of it can
     * leave get() calls in the remaining modules with no matching definition.
     */
    val allModules =
        listOf(
            dataModule,
            setupModule,
            requirementsModule,
            setupDeviceModule,
            onboardingModule,
        )
}
