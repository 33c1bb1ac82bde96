@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.bridalio.mevo.net.InternetNetworkController
import com.ralvalix.ce.SplashActivity
import com.ralvalix.ce.SplashViewModel
import android.app.usage.StorageStatsManager
import android.os.storage.StorageManager
import android.media.AudioManager
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.common_ui.data.source.db.CommonDatabase
import com.ralvalix.ce.ui.SceneManager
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
        // Cameras: the connection utilities (the table's ConnectionUtilsDefinition is LivestreamConnectionModule) and the
        // camera manager (the table's MultiCameraController).
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, com.bridalio.connection.ConnectionUtils::class, null, LivestreamConnectionModule, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, CameraManager::class, null, MultiCameraControllerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Live production: the mixer and scene textures, the scene list and the scene switch with the selected transition.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, SceneManager::class, null, SceneManagerProvider, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, MulticamMixer::class, null, MulticamMixerFactory2(), DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, RecorderInfoProvider::class, null, DestinationDependenciesFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, MevoRecordingStore::class, null, FileStorageFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, StorageSpaceChecker::class, null, StorageStatsProvider, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, StorageManager::class, null, StorageManagerFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, StorageStatsManager::class, null, StorageStatsManagerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, SceneRepository::class, null, SceneRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, SceneListUseCase::class, null, SceneListUseCaseFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, TransitionMixerHolder::class, null, MixerAdapterFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GetSelectedTransitionTypeUseCase::class, null, GetSelectedTransitionTypeUseCaseFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, LoadTransitionTypesUseCase::class, null, LoadTransitionTypesUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, DispatcherProvider::class, null, DispatcherProviderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, DeviceStore::class, null, TransitionRepositoryFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, CommonDatabase::class, null, CommonDatabaseProvider, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ShotDao::class, null, DatabaseDaoFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // The auto director: its stored config and the controller that pushes it to the mixer.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, AutoDirectorConfigStore::class, null, AutoDirectorConfigRepositoryFactory(), DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, PreferencesHolder::class, null, ContextFactory3, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, AutoDirectorController::class, null, AutoDirectorControllerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Camera list: discovery client, its lifecycle wrapper and the camera repository (group 3 of the table).
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, MevoBrowserController::class, null, MevoBrowserControllerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, com.ralvalix.ce.common_ui.controller.MevoBrowserControllerWrapper::class, null, MevoBrowserControllerWrapperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, BleMacStore::class, null, BleMacStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, BrowserPagesSource::class, null, BrowserPagesSourceDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, CameraRepository::class, null, CameraRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, MevoInputRepository::class, null, MevoInputRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, MevoSettingsRepository::class, null, MevoSettingsRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, CameraStateMapper::class, null, CameraStateMapperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, LatestFwInfoProvider::class, null, LatestFwInfoProviderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, FirmwareSupportChecker::class, null, FirmwareSupportCheckerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, FirmwareVersionChecker::class, null, FirmwareVersionCheckerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, MevoFwHolder::class, null, MevoFwHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, CameraListDependencies::class, null, CameraListDependenciesDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, CameraLookup::class, null, CameraLookupDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Go live: stored destinations (custom RTMP and Facebook, go-live database) and the settings joining them.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, StreamDao::class, null, GoLiveDaoFactory2, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, FeedItemMapper::class, null, FeedItemMapperFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, VideoSourceMapper::class, null, { VideoSourceMapper() }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, DestinationLocalRepository::class, null, LiveFeatureFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GoLiveService::class, null, GoLiveSettingsFactoryLambda, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GoLiveSettingsService::class, null, GoLiveSettingsStoreFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, FacebookDestinationDao::class, null, GoLiveDaoFactory3, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, FacebookDestinationRepository::class, null, { FacebookDestinationRepository(get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GoLiveSettingsRepository2::class, null, GoLiveSettingsRepositoryFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Going live: the capture state, the prepared destination, the analytics reporter and the start-stream use case (CaptureDependencies).
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, CaptureStateMapper::class, null, { _ -> CaptureStateMapper() }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, CaptureStateRepository::class, null, CaptureStateRepositoryFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, StartCaptureErrorMapper::class, null, StartCaptureErrorMapperFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, PreparedDestinationRepository::class, null, { _ -> CachedDestinationStore() }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, PrepareRtmpStreamUseCase::class, null, { _ -> PreparedDestinationUseCase(get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GoLivePlatformRepository2::class, null, GoLivePlatformServiceFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, RecordSettingsDao::class, null, GoLiveDaoFactory.instance, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, RecordSettingsRepository::class, null, RecordSettingsRepositoryDefinition, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, SourceRepository::class, null, MediaSourceStatisticsCacheDefinition, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, StreamAnalyticsReporter::class, null, { _ -> StreamAnalyticsReporter(get(), get(), ReconnectState(), DependencyBundle(), StreamStateUseCase(get()), CaptureErrorStream(get(), CaptureErrorMapper(get()), get(), get()), ReconnectingStateUseCase(get()), get<GoLiveSettingsRepository2>() as GoLiveSettingsRepository, get(), get(), get(), get(), get(), get(), get(), RateUsHelper()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, CaptureDependencies::class, null, MixerHandlerFactory.instance, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // App settings screens (settings module: main menu, about, crop settings, video source latency, ticket check).
        val mainSettingsViewModel = BeanDefinition(rootScope, com.ralvalix.multicam.settings.presentation.main.MainSettingsViewModel::class, null, MainSettingsFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false))
        DefinitionUtils.markAsViewModel(mainSettingsViewModel)
        DefinitionUtils.addDefinition(definitions, mainSettingsViewModel)
        val aboutViewModel = BeanDefinition(rootScope, com.ralvalix.multicam.settings.presentation.about.AboutViewModel::class, null, { _ -> com.ralvalix.multicam.settings.presentation.about.AboutViewModel() }, DefinitionKind.Factory, emptyList(), makeOptions(false, false))
        DefinitionUtils.markAsViewModel(aboutViewModel)
        DefinitionUtils.addDefinition(definitions, aboutViewModel)
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ObserveCropSettingsUseCase::class, null, { _ -> ObserveCropSettingsUseCase(get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, UpdateCropSettingsUseCase::class, null, { _ -> UpdateCropSettingsUseCase(get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ResetCropSettingsUseCase::class, null, { _ -> ResetCropSettingsUseCase(get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        val cropSettingsViewModel = BeanDefinition(rootScope, com.ralvalix.multicam.settings.presentation.crop_settings.CropSettingsViewModel::class, null, CropSettingsViewModelFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false))
        DefinitionUtils.markAsViewModel(cropSettingsViewModel)
        DefinitionUtils.addDefinition(definitions, cropSettingsViewModel)
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ObserveLatencyConfigUseCase::class, null, { _ -> ObserveLatencyConfigUseCase(get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, UpdateLatencyConfigUseCase::class, null, { _ -> UpdateLatencyConfigUseCase(get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        val videoSourceLatencyViewModel = BeanDefinition(rootScope, com.ralvalix.multicam.settings.presentation.video_source_latency.VideoSourceLatencyViewModel::class, null, { _ -> com.ralvalix.multicam.settings.presentation.video_source_latency.VideoSourceLatencyViewModel(get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false))
        DefinitionUtils.markAsViewModel(videoSourceLatencyViewModel)
        DefinitionUtils.addDefinition(definitions, videoSourceLatencyViewModel)
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, com.ralvalix.multicam.settings.domain.usecase.zendesk.ValidateTicketUseCase::class, null, { _ -> com.ralvalix.multicam.settings.domain.usecase.zendesk.ValidateTicketUseCase(StringValidator(), EmailValidator()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // Static shots (saved crop positions) of the camera crop screen, kept in the common database.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, TransitionDao::class, null, CommonDatabaseQuery, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, SourceToRectMapper::class, null, { _ -> SourceToRectMapper() }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, NormalizedRectMapper::class, null, NoArgDefinition, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, StaticShotRepository::class, null, { _ -> StaticShotRepository(get(), get(), get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Production service: capture state (stream and record), the small scenes and the notification helper.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, CaptureStateUseCase::class, null, CaptureStateUseCaseFactory(), DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, SceneListProvider::class, null, { _ -> SceneListProvider(get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ClockSync::class, null, { _ -> ClockSync(get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, CaptureErrorMapper::class, null, { _ -> CaptureErrorMapper(get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, CaptureErrorStream::class, null, CaptureErrorStreamFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, CaptureControllerHolder::class, null, { _ -> CaptureControllerHolder(get(), get(), get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, StopRecordingHelper::class, null, { _ -> StopRecordingHelper(get(), get(), get(), get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Transition settings screens (cross-fade, dip-to-colour, edge wipe, slide): presets in the common database, each save re-sent to the mixer.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, AutoDirectorConfigUpdater::class, null, { _ -> AutoDirectorConfigUpdater(get(), get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ObserveCrossFadeSettingsUseCase::class, null, { _ -> ObserveCrossFadeSettingsUseCase(get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, SendConfigOnTransitionUseCase::class, null, { _ -> SendConfigOnTransitionUseCase(get(), get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, TransitionTypeInitializer::class, null, { _ -> TransitionTypeInitializer(get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GetTransitionTypesUseCase::class, null, ModuleCreator, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ApplyTransitionUseCase::class, null, TransitionUseCaseFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, TransitionTypeUseCase::class, null, { _ -> TransitionTypeUseCase(get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, TransitionTypesUseCase::class, null, { _ -> TransitionTypesUseCase(get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, TransitionTypeUseCase2::class, null, edgeDirectionDefinition, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ObserveSlideSettingsUseCase::class, null, { _ -> ObserveSlideSettingsUseCase(get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ResetSlideSettingsUseCase::class, null, { _ -> ResetSlideSettingsUseCase(get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        val crossFadeViewModel = BeanDefinition(rootScope, com.ralvalix.multicam.settings.presentation.transition_type.crossfade.CrossFadeViewModel::class, null, { _ -> com.ralvalix.multicam.settings.presentation.transition_type.crossfade.CrossFadeViewModel(get(), get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false))
        DefinitionUtils.markAsViewModel(crossFadeViewModel)
        DefinitionUtils.addDefinition(definitions, crossFadeViewModel)
        val dipToColorViewModel = BeanDefinition(rootScope, com.ralvalix.multicam.settings.presentation.transition_type.diptocolor.DipToColorViewModel::class, null, DipToColorViewModelFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false))
        DefinitionUtils.markAsViewModel(dipToColorViewModel)
        DefinitionUtils.addDefinition(definitions, dipToColorViewModel)
        val edgeWipeViewModel = BeanDefinition(rootScope, com.ralvalix.multicam.settings.presentation.transition_type.edgewipe.EdgeWipeViewModel::class, null, { _ -> com.ralvalix.multicam.settings.presentation.transition_type.edgewipe.EdgeWipeViewModel(get(), get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false))
        DefinitionUtils.markAsViewModel(edgeWipeViewModel)
        DefinitionUtils.addDefinition(definitions, edgeWipeViewModel)
        val slideViewModel = BeanDefinition(rootScope, com.ralvalix.multicam.settings.presentation.transition_type.slide.SlideViewModel::class, null, { _ -> com.ralvalix.multicam.settings.presentation.transition_type.slide.SlideViewModel(get(), get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false))
        DefinitionUtils.markAsViewModel(slideViewModel)
        DefinitionUtils.addDefinition(definitions, slideViewModel)
        // Rate-us prompt rules (the table's EventBus single, built by EventBusFactory from the app settings).
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, EventBus::class, null, EventBusFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Camera setup (ServiceModules2.setupModule): the BLE setup layer, the camera's network list, joining and
        // forgetting a network, the setup view model, and the network and camera password stores.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, BleConnections::class, null, BridgeFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, BridgeSource::class, null, ContextHolderFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, MevoNetworkRepository::class, null, WifiConnectionManagerFactory.definition, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        val setupMevoViewModel = BeanDefinition(rootScope, com.ralvalix.mevo_list.presentation.setup.SetupMevoViewModel::class, null, SetupViewModelFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false))
        DefinitionUtils.markAsViewModel(setupMevoViewModel)
        DefinitionUtils.addDefinition(definitions, setupMevoViewModel)
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, MevoBleConnector::class, null, { _ -> MevoBleConnector(get(), get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, MevoBleDisconnector::class, null, { _ -> MevoBleDisconnector(get(), get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, com.ralvalix.mevo_list.domain.usecase.setup.GetMevoNetworksUseCase::class, null, GetMevoNetworksUseCaseFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, MevoNetworkUpdater::class, null, SetupMevoRepoDefinition, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, MevoRepositories::class, null, { _ -> MevoRepositories(get(), get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, MevoDependencies2::class, null, { _ -> MevoDependencies2(get(), get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, StorageHolder::class, null, ServiceFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, NetworkPasswordStore::class, null, { _ -> NetworkPasswordStore(get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Main screen (MainActivity's view model) and the use cases it takes, with the table's kinds.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, AudioManager::class, null, AudioManagerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, PreferencesStore::class, null, AudioManagerFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ChangeAudioVolumeUseCase::class, null, SingleServiceFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, AppSettingsProvider::class, null, DependencyFactory3, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, AppSettingsHolder6::class, null, AppSettingsHolderFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, CaptureStateHolder2::class, null, CaptureStateHolderFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, StreamMonitorHolder::class, null, ControllerWrapperFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ObserveMevoInputsUseCase::class, null, { _ -> ObserveMevoInputsUseCase(get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        val mainViewModel = BeanDefinition(rootScope, com.ralvalix.ce.ui.main.MainViewModel::class, null, MainViewModelFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false))
        DefinitionUtils.markAsViewModel(mainViewModel)
        DefinitionUtils.addDefinition(definitions, mainViewModel)
    }

    // With the project's own module objects that compile whole: AppModules and ContextBinding's AnalyticsModule.
    val modules get() = listOf(startModule, AppModules.module, AnalyticsModule)
}
