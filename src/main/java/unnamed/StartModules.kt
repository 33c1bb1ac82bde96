/*
 * Builds one Koin module of start-time definitions and lists it with the other modules the app
 * loads. The file-level suppression lets this code use Koin members that are not normally visible,
 * such as the module's definitions set, its scopes list and rootScope. Each entry is a
 * BeanDefinition in the root scope with no qualifier and no extra bound types, so any scope can
 * resolve it by its one registered type. Single entries keep one shared instance; Factory entries
 * build a new one on every lookup. View model entries are also passed to markAsViewModel before
 * they are added.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.bridalio.mevo.net.InternetNetworkController
import com.ralvalix.ce.SplashActivity
import com.ralvalix.ce.SplashViewModel
import android.app.usage.StorageStatsManager
import android.os.storage.StorageManager
import android.media.AudioManager
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.ui.SceneManager
import org.koin.dsl.module

/**
 * The definitions the application loads at start that the first commit's module tables
 * (KoinModuleDefinitions/CoreModules, AppModules2, SettingsModules, ServiceModules) do not hold,
 * in the tables' own form.
 */
object StartModules {
    // Built afresh for each start: Koin skips a Module object that an earlier start already loaded.
    val startModule get() = module {
        // Sign-in screen: its activity scope.
        scopes.add(org.koin.core.qualifier.TypeQualifier(com.ralvalix.multicam.auth.presentation.AuthActivity::class))
        // ProfileSettingsHolder is a single built by the ProfileSettingsHolderDefinition object's
        // INSTANCE; every later lookup of the type returns that same object.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ProfileSettingsHolder::class, null, ProfileSettingsHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // The definition object is passed, not called, so the remote firmware source is only built
        // when Koin first resolves the type.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, RemoteLatestFwDataSource::class, null, RemoteLatestFwDataSourceDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // DevSettingsHolder2 is a single, so every class that takes it shares one holder.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, DevSettingsHolder2::class, null, DevSettingsHolder2Definition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // InternetNetworkHolder is a single from its own definition object; all consumers see the
        // same instance.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, InternetNetworkHolder::class, null, InternetNetworkHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // LayoutUseCase is a single, unlike most use cases in this module, so any state it keeps
        // is shared by all its users.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, LayoutUseCase::class, null, LayoutUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Firmware update of a camera (MevoFwUpdater, registered as StatsReporter in ServiceModules2) and what it is built from.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GetSha512FromFileUseCase::class, null, GetSha512FromFileUseCaseDefinition, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // MevoPasswordStore comes from ContextServiceFactory; as a single, every class that takes
        // the store gets the same instance.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, MevoPasswordStore::class, null, ContextServiceFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Live production: the mixer and scene textures, the scene list and the scene switch with the selected transition.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, RecorderInfoProvider::class, null, DestinationDependenciesFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // SceneListUseCase is a factory: each lookup runs SceneListUseCaseFactory again, so two
        // screens never share one use case object.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, SceneListUseCase::class, null, SceneListUseCaseFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // Production screen: add asset (camera requirements) and the audio mixer (group 1 of the table).
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, InputGainConfig::class, null, { _ -> InputGainConfig(get(), get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // ToggleAudioSourceMuteUseCase is registered under its own type but built by
        // CameraSessionFactory, once per lookup.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ToggleAudioSourceMuteUseCase::class, null, CameraSessionFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // Scenes list (table groups 2 and 9): its observe use case, scene removal, auto-director pause/resume, the view model.
        // Production screen (table groups 2 and 9): the view model's use cases and holders, the view model.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, AudioPpmDataMapper::class, null, { _ -> AudioPpmDataMapper(get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // A new CachedRepositoryFactoryLambda object is made each time the module is built; as a
        // single it runs once, on the first lookup of AppSettingsRepository2.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, AppSettingsRepository2::class, null, CachedRepositoryFactoryLambda(), DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // MevoSettingsDependencies is a single built by PairedControllerDefinition.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, MevoSettingsDependencies::class, null, PairedControllerDefinition, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // The one constructor argument is resolved by its parameter type from the resolving scope;
        // if no definition of that type is loaded, the lookup fails.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, SuccessfulStreamUseCase::class, null, { _ -> SuccessfulStreamUseCase(get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Camera list: discovery client, its lifecycle wrapper and the camera repository (group 3 of the table).
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, MevoFwHolder::class, null, MevoFwHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Go live: stored destinations (custom RTMP and Facebook, go-live database) and the settings joining them.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, StreamDao::class, null, GoLiveDaoFactory2, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // FeedItemMapper is a factory, so each consumer gets its own mapper.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, FeedItemMapper::class, null, FeedItemMapperFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // VideoSourceMapper takes nothing from the container; as a factory each lookup still
        // creates a new mapper.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, VideoSourceMapper::class, null, { VideoSourceMapper() }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // DestinationLocalRepository is built by LiveFeatureFactory anew for every lookup.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, DestinationLocalRepository::class, null, LiveFeatureFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // GoLiveSettingsService is a single from GoLiveSettingsStoreFactory, shared by every
        // screen that takes it.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GoLiveSettingsService::class, null, GoLiveSettingsStoreFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // FacebookDestinationDao is a single, so the same DAO object is handed to every repository
        // that asks.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, FacebookDestinationDao::class, null, GoLiveDaoFactory3, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // PeriscopeDestinationDao is a single built by GoLiveDatabaseFactory.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, PeriscopeDestinationDao::class, null, GoLiveDatabaseFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // UploadSource is a single built by PairFactory's shared instance.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, UploadSource::class, null, PairFactory.instance, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // The data source is built inline with its own resolved argument, so it is never
        // registered on its own and this repository keeps the only instance.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, FacebookDestinationRepository::class, null, { FacebookDestinationRepository(get(), FacebookDestinationDataSource(get())) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // GoLiveSettingsRepository2 is a single from GoLiveSettingsRepositoryFactory.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GoLiveSettingsRepository2::class, null, GoLiveSettingsRepositoryFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Destination selection: the platforms' destination repositories and the selector over them.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, StreamDestinationRepositories2::class, null, ScenePipelineFactory.instance, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // The platforms' destination repositories: YouTube broadcasts (CachedRemoteRepository, a cache: single).
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, DestinationRepository2::class, null, GoLiveRepositoryFactory2, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // GoLiveDestinationSelector is a factory built by SettingsViewModelFactory, so each lookup
        // gets a fresh selector.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GoLiveDestinationSelector::class, null, SettingsViewModelFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // The custom RTMP destination screen's view model and its use cases.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, RtmpDestinationHolder::class, null, { RtmpDestinationHolder(get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // RtmpRepositoryHolder is built by GoLiveServiceFactory on each lookup.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, RtmpRepositoryHolder::class, null, GoLiveServiceFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // GoLiveRepositories is a factory from GoLiveRepositoriesFactory.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GoLiveRepositories::class, null, GoLiveRepositoriesFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // StreamFormValidator is registered under its own type but built by GatewayPairFactory,
        // once per lookup.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, StreamFormValidator::class, null, GatewayPairFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // The one argument is the AppSettingsRepository the use case's constructor takes, resolved
        // by type.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, SetOneLineRtmpUrlModeUseCase::class, null, { SetOneLineRtmpUrlModeUseCase(get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // The view model definition is kept in a variable so it can go to markAsViewModel and then
        // be added; like every view model here it is a factory.
        val rtmpDestinationViewModel = BeanDefinition(rootScope, com.ralvalix.ce.golive.presentation.rtmp.RtmpDestinationViewModel::class, null, RtmpDestinationViewModule, DefinitionKind.Factory, emptyList(), makeOptions(false, false))
        DefinitionUtils.markAsViewModel(rtmpDestinationViewModel)
        DefinitionUtils.addDefinition(definitions, rtmpDestinationViewModel)
        // The Facebook destination screen's view model.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, FacebookDestinationHolder::class, null, FacebookDestinationHolderFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // GoLiveDestinationHolder takes two arguments, each resolved by its constructor parameter
        // type.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GoLiveDestinationHolder::class, null, { GoLiveDestinationHolder(get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // FacebookDestinationViewModelFactory builds the view model; the entry is a factory, so
        // each lookup creates a new one.
        val facebookDestinationViewModel = BeanDefinition(rootScope, com.ralvalix.ce.golive.presentation.facebook.FacebookDestinationViewModel::class, null, FacebookDestinationViewModelFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false))
        DefinitionUtils.markAsViewModel(facebookDestinationViewModel)
        DefinitionUtils.addDefinition(definitions, facebookDestinationViewModel)
        // The YouTube destination screen's view model.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, YoutubeDestinationRepositoryHolder::class, null, YoutubeDestinationRepositoryHolderDefinition, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // GoLiveRepositories2 is a factory built by GoLiveStreamDefinition.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GoLiveRepositories2::class, null, GoLiveStreamDefinition, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // The YouTube destination view model follows the same steps: build the definition, mark
        // it, then add it.
        val youtubeDestinationViewModel = BeanDefinition(rootScope, com.ralvalix.ce.golive.presentation.youtube.YoutubeDestinationViewModel::class, null, YoutubeDestinationViewModule, DefinitionKind.Factory, emptyList(), makeOptions(false, false))
        DefinitionUtils.markAsViewModel(youtubeDestinationViewModel)
        DefinitionUtils.addDefinition(definitions, youtubeDestinationViewModel)
        // The Twitch destination repository: its API client (host fixed in code) and token refresh.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, TwitchApi::class, null, TwitchApiServiceFactoryLambda(), DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // A new RefreshTwitchAuthConfigFactory object is the definition; as a factory it runs on
        // every lookup of TwitchAuthRepository.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, TwitchAuthRepository::class, null, RefreshTwitchAuthConfigFactory(), DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // TwitchAuthRetry is built by TripleServiceFactory2 per lookup.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, TwitchAuthRetry::class, null, TripleServiceFactory2, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // Lookups of UploadRetryPolicy return a StreamErrorMapper built with one resolved
        // argument; nothing is registered under StreamErrorMapper's own type here.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, UploadRetryPolicy::class, null, { _ -> StreamErrorMapper(get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // The go-live stream screen's view model and its use cases: destinations per platform, logout, start.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, AuthConfigHolder::class, null, StreamSourceFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // AuthRemoteConfig is a factory from PlatformSettingsProvider.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, AuthRemoteConfig::class, null, PlatformSettingsProvider, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // AuthAndRemoteConfig takes its two arguments resolved by type; as a factory it is rebuilt
        // on every lookup.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, AuthAndRemoteConfig::class, null, { _ -> AuthAndRemoteConfig(get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // DestinationRepositories is built by StreamComponentFactory per lookup.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, DestinationRepositories::class, null, StreamComponentFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // GoLiveSettingsHolder4 is registered under its own type but built by
        // RecordingServiceProvider.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GoLiveSettingsHolder4::class, null, RecordingServiceProvider, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // StreamDestinationRepositories is built by SixDependencyFactory on each lookup.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, StreamDestinationRepositories::class, null, SixDependencyFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // YoutubeDestinationHolder is a factory from YoutubeDestinationHolderFactory.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, YoutubeDestinationHolder::class, null, YoutubeDestinationHolderFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // VimeoDestinationHolder is a factory from VimeoDestinationHolderFactory.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, VimeoDestinationHolder::class, null, VimeoDestinationHolderFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // UploadRetryDestinationHolder takes one resolved argument and is rebuilt per lookup.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, UploadRetryDestinationHolder::class, null, { _ -> UploadRetryDestinationHolder(get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // DestinationHolder takes one resolved argument; each lookup creates a new holder.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, DestinationHolder::class, null, { _ -> DestinationHolder(get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // ClearDestinations is a factory from ClearDestinationsFactory.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ClearDestinations::class, null, ClearDestinationsFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // RecordController is registered under its own type but built by LiveStreamConfigFactory.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, RecordController::class, null, LiveStreamConfigFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // GoLiveSettingsHolder6 is built by ConnectionStateFactory per lookup.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GoLiveSettingsHolder6::class, null, ConnectionStateFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // StreamStatusRepository is a factory with no arguments, so two lookups never share an
        // instance or anything stored in it.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, StreamStatusRepository::class, null, { _ -> StreamStatusRepository() }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // YoutubeAuthDependencies is built by MulticamDependenciesFactory on each lookup.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, YoutubeAuthDependencies::class, null, MulticamDependenciesFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // The stream view model is built by StreamViewModelFactory, then marked and added like the
        // other view models.
        val streamViewModel = BeanDefinition(rootScope, com.ralvalix.ce.golive.presentation.stream.StreamViewModel::class, null, StreamViewModelFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false))
        DefinitionUtils.markAsViewModel(streamViewModel)
        DefinitionUtils.addDefinition(definitions, streamViewModel)
        // The record screen's view model and its use cases: record settings, phone and camera storage, SD format.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, RecordSettingsHolder5::class, null, { _ -> RecordSettingsHolder5(get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // RecordSettingsHolder is a factory from RecordSettingsHolderFactory.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, RecordSettingsHolder::class, null, RecordSettingsHolderFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // StreamSessionStore is built by StreamSessionModule per lookup.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, StreamSessionStore::class, null, StreamSessionModule, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // A new RecordSettingsHolder3Factory object is the definition and runs on every lookup.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, RecordSettingsHolder3::class, null, RecordSettingsHolder3Factory(), DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // SettingsRepositories is a factory from SettingsRepositoriesModule.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, SettingsRepositories::class, null, SettingsRepositoriesModule, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // The record view model comes from RecordViewModelFactory and goes through the same
        // mark-then-add steps.
        val recordViewModel = BeanDefinition(rootScope, com.ralvalix.ce.golive.presentation.record.RecordViewModel::class, null, RecordViewModelFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false))
        DefinitionUtils.markAsViewModel(recordViewModel)
        DefinitionUtils.addDefinition(definitions, recordViewModel)
        // Going live: the prepared destination, the analytics reporter and the start-stream use case (CaptureDependencies).
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, PreparedDestinationRepository::class, null, { _ -> CachedDestinationStore() }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Lookups of PrepareRtmpStreamUseCase get a PreparedDestinationUseCase whose eight
        // arguments are each resolved by parameter type; every one of those types needs a
        // definition among the loaded modules or the lookup fails.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, PrepareRtmpStreamUseCase::class, null, { _ -> PreparedDestinationUseCase(get(), get(), get(), get(), get(), get(), get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // RecordSettingsDao is a single from GoLiveDaoFactory's shared instance.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, RecordSettingsDao::class, null, GoLiveDaoFactory.instance, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // RecordSettingsRepository is a single, so all screens read and write through one
        // repository.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, RecordSettingsRepository::class, null, RecordSettingsRepositoryDefinition, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // SingleParamFactory gets the resolving scope (this) and the parameters given at lookup,
        // so each caller can pass its own values to a new StreamSettings.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, StreamSettings::class, null, { p -> SingleParamFactory(this, p) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // App settings screens (settings module: main menu, about, crop settings, video source latency, ticket check).
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, UpdateCropSettingsUseCase::class, null, { _ -> UpdateCropSettingsUseCase(get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // ResetCropSettingsUseCase takes one resolved argument and is rebuilt per lookup.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ResetCropSettingsUseCase::class, null, { _ -> ResetCropSettingsUseCase(get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // AppSettingsHolder takes two arguments resolved by type.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, AppSettingsHolder::class, null, { _ -> AppSettingsHolder(get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // Static shots (saved crop positions) of the camera crop screen, kept in the common database.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, TransitionDao::class, null, CommonDatabaseQuery, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // StaticShotRepository is a single with three resolved arguments, so every screen sees the
        // same repository.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, StaticShotRepository::class, null, { _ -> StaticShotRepository(get(), get(), get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Graphics overlays (group 8 of the table): the items over the graphics processor, their use cases, the list and the editors' view models.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, LowerThirdPreviewUseCase::class, null, ContextServiceFactoryLambda(), DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // GfxItemLoadUseCase takes two resolved arguments; as a factory it is rebuilt on each
        // lookup.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GfxItemLoadUseCase::class, null, { _ -> GfxItemLoadUseCase(get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // LogoUploader is registered under its own type but built once by StatsPairFactory.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, LogoUploader::class, null, StatsPairFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // The editors' and the image gallery's view models: the table's own GfxViewModelsModule.
        GfxViewModelsModule(this)
        // Production service: capture state (stream and record), the small scenes and the notification helper.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, CaptureStateUseCase::class, null, CaptureStateUseCaseFactory(), DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // CaptureStateSource is a factory from CaptureStateSourceFactory.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, CaptureStateSource::class, null, CaptureStateSourceFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // Transition settings screens (cross-fade, dip-to-colour, edge wipe, slide): presets in the common database, each save re-sent to the mixer.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, AutoDirectorConfigUpdater::class, null, { _ -> AutoDirectorConfigUpdater(get(), get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // TransitionTypeInitializer is built by UiDependenciesFactory per lookup.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, TransitionTypeInitializer::class, null, UiDependenciesFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // GetTransitionTypesUseCase is a factory from ModuleCreator.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GetTransitionTypesUseCase::class, null, ModuleCreator, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // TransitionTypeUseCase takes two arguments, each resolved by its parameter type.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, TransitionTypeUseCase::class, null, { _ -> TransitionTypeUseCase(get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // TransitionTypeUseCase2 is built by edgeDirectionDefinition on each lookup.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, TransitionTypeUseCase2::class, null, edgeDirectionDefinition, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // ObserveSlideSettingsUseCase takes two resolved arguments and is rebuilt per lookup.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ObserveSlideSettingsUseCase::class, null, { _ -> ObserveSlideSettingsUseCase(get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // ResetSlideSettingsUseCase is built the same way, with two resolved arguments.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ResetSlideSettingsUseCase::class, null, { _ -> ResetSlideSettingsUseCase(get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // Transition type list (settings): the stored transitions with the chosen type; a choice is stored and re-sent to the mixer.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ObserveTransitionTypesUseCase::class, null, UseCaseProvider, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // The second argument fills SelectTransitionTypeUseCase's AudioLevelMeter parameter, so
        // whatever is registered under AudioLevelMeter is what it gets.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, SelectTransitionTypeUseCase::class, null, { _ -> SelectTransitionTypeUseCase(get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // Camera about screen: the camera's settings as the program keeps them.
        // Support ticket: the help-desk client (the table's ZendeskTicketService factory) and the ticket use case.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ZendeskTicketService::class, null, ZendeskTicketServiceFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // Submit-problem form: saved contact details (preferences, repository, get/set use cases) and its view model.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, TicketRepositoryUseCase::class, null, TicketRepositoryDefinition, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // RepositoryHolder is a single with one resolved argument.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, RepositoryHolder::class, null, { _ -> RepositoryHolder(get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Camera setup (the rest is ServiceModules2.setupModule): the network and camera password stores.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, RemoveAllNativeScenesByInputUseCase::class, null, { _ -> RemoveAllNativeScenesByInputUseCase(get(), get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Scene renderer of the scene views (AppModules2's sharedModule: a factory) and the scene holder it draws from.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ServiceAvailabilityChecker::class, null, { _ -> ServiceAvailabilityChecker(get(), get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // StreamingServicesFactory gets the scope and the lookup parameters; the cast makes
        // resolution throw ClassCastException if its result is not a MevoInputConnector. As a
        // single, only the parameters of the first lookup are used.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, MevoInputConnector::class, null, { params -> StreamingServicesFactory(this, params) as MevoInputConnector }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Main screen (MainActivity's view model) and the use cases it takes, with the table's kinds.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ChangeAudioVolumeUseCase::class, null, SingleServiceFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Stream monitor: MuxerFactory = StreamMonitor (CompositeUseCaseFactory) and the platform clients it polls.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, EncryptedPrefsStore::class, null, ContextInitFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // OAuthServiceDefinition gets the scope and the lookup parameters (it); as a single,
        // parameters given to later lookups are not applied.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, AuthConfigStore::class, null, { OAuthServiceDefinition(this, it) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Lookups of AuthConfigRepository return a GoLiveAuthConfigRepository built with one
        // resolved argument.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, AuthConfigRepository::class, null, { _ -> GoLiveAuthConfigRepository(get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Builds one Retrofit client for PeriscopeService: the base URL comes from
        // ApiKeysProvider, calls are adapted by RxCallAdapterFactory and bodies converted by Moshi
        // with MoshiProvider2's shared instance.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, PeriscopeService::class, null, { _ -> retrofit2.Retrofit.Builder().baseUrl(get<ApiKeysProvider>().baseUrl()).addCallAdapterFactory(RxCallAdapterFactory.create()).addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(MoshiProvider2.moshi)).build().create(PeriscopeService::class.java) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // YoutubeAuthTokenProvider is a single with four resolved arguments, so all callers share
        // one token provider.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, YoutubeAuthTokenProvider::class, null, { _ -> YoutubeAuthTokenProvider(get(), get(), get(), get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // LiveStreamFactory gets the scope and the lookup parameters; being a single, it runs only
        // on the first lookup of GoLiveYoutubeAuth.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GoLiveYoutubeAuth::class, null, { params -> LiveStreamFactory(this, params) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Lookups of GraphApiClient return a FacebookApiController built with one resolved
        // argument.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GraphApiClient::class, null, { _ -> FacebookApiController(get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // VimeoApi is a single built by VimeoApiServiceFactory's shared instance.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, VimeoApi::class, null, VimeoApiServiceFactory.instance, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // VimeoApiHolder is a single from VimeoApiHolderFactory.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, VimeoApiHolder::class, null, VimeoApiHolderFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // PeriscopeApi is a single from PeriscopeApiServiceFactory.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, PeriscopeApi::class, null, PeriscopeApiServiceFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // PeriscopeApiController takes one resolved argument and is shared as a single.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, PeriscopeApiController::class, null, { _ -> PeriscopeApiController(get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // MuxerFactory is registered under its own type but built once by CompositeUseCaseFactory.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, MuxerFactory::class, null, CompositeUseCaseFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // The production service's controller (CameraSceneController, MulticamComponentFactory) and its delegates; the holders the screens take it in.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, BaseDestinationUseCase::class, null, QuadServiceFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // DevSettingsObserver takes one resolved argument; as a factory each consumer gets its own
        // observer.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, DevSettingsObserver::class, null, { _ -> DevSettingsObserver(get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // CameraSceneController is a single from MulticamComponentFactory's shared instance, so
        // every class that takes it works with the same controller.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, CameraSceneController::class, null, MulticamComponentFactory.instance, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // NotificationChannelInitializer is a single with one resolved argument.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, NotificationChannelInitializer::class, null, { _ -> NotificationChannelInitializer(get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Camera list screen: its view model and what it is built from.
        // Holders and use cases the table names, built by the first commit's own factory objects.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ObserveSelectedMevoIdUseCase::class, null, { _ -> ObserveSelectedMevoIdUseCase() }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // AddStaticShotUseCaseFactory gets the scope and the parameters (it); the cast throws
        // ClassCastException at lookup if its result is not an AddStaticShotUseCase.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, AddStaticShotUseCase::class, null, { AddStaticShotUseCaseFactory(this, it) as AddStaticShotUseCase }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // SourceStatisticsDeps is a single from PairedRepositoryDefinition.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, SourceStatisticsDeps::class, null, PairedRepositoryDefinition, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Dev options (KoinModuleDefinitions group 6/7): stored dev settings, their use cases and the screen's view model.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GoLiveSettingsHolder::class, null, SettingsRepositoryProvider, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // Dev options' update check: the in-app update use case (not in the table) keeps its update manager once made.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, InAppUpdateUseCase::class, null, { _ -> InAppUpdateUseCase(get(), get(), get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // FirmwareUpdater takes two resolved arguments and is rebuilt on each lookup.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, FirmwareUpdater::class, null, { _ -> FirmwareUpdater(get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // LogFileSharer is a factory with two resolved arguments.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, LogFileSharer::class, null, { _ -> LogFileSharer(get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // Production screen's message queue (DefaultViewModelFactory builds a new PreferencesStore2 per screen).
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, PreferencesStore2::class, null, DefaultViewModelFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // Camera details screen (table group 10): presets from the camera's iq_presets (assets' defaults otherwise), adjustments, the view model.
        // Platform sign-in: AuthActivity's view model and login manager, the web login screen and its YouTube client.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, VimeoAuthService::class, null, VimeoApiServiceFactory2, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // TwitchAuthApi is a single built by TwitchIdServiceProvider.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, TwitchAuthApi::class, null, TwitchIdServiceProvider, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // PeriscopeAuthApi is a single from PeriscopeApiFactory.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, PeriscopeAuthApi::class, null, PeriscopeApiFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // AuthDependencies is a factory from AuthComponentFactory.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, AuthDependencies::class, null, AuthComponentFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // FacebookLoginManager is a single with one resolved argument, so all sign-in screens
        // share it.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, FacebookLoginManager::class, null, { _ -> FacebookLoginManager(get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // YoutubeOAuthWebClient is a factory, so each web login screen gets its own client.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, YoutubeOAuthWebClient::class, null, { _ -> YoutubeOAuthWebClient(get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // VimeoOAuthWebClient is built the same way, one client per lookup.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, VimeoOAuthWebClient::class, null, { _ -> VimeoOAuthWebClient(get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // TwitchOAuthClient is a factory from ObjectFactoryLambda.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, TwitchOAuthClient::class, null, ObjectFactoryLambda, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // PeriscopeOAuthClient is a factory from PeriscopeOAuthClientFactory.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, PeriscopeOAuthClient::class, null, PeriscopeOAuthClientFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // The first constructor argument comes from the parameters passed at lookup, so callers
        // must supply it; the other three are resolved by type.
        val authViewModel = BeanDefinition(rootScope, com.ralvalix.multicam.auth.presentation.AuthViewModel::class, null, { params -> com.ralvalix.multicam.auth.presentation.AuthViewModel(params.get(), get(), get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false))
        DefinitionUtils.markAsViewModel(authViewModel)
        DefinitionUtils.addDefinition(definitions, authViewModel)
        // LoginViewModelFactory builds the login view model; it is marked and added like the
        // others.
        val loginViewModel = BeanDefinition(rootScope, com.ralvalix.multicam.auth.presentation.LoginViewModel::class, null, LoginViewModelFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false))
        DefinitionUtils.markAsViewModel(loginViewModel)
        DefinitionUtils.addDefinition(definitions, loginViewModel)
        // Auto-director screen (AppModules2's assistant group): its two holders (the table's
        // AuthSessionDefinition, ConnectionModuleFactory) and the view model.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, AutoDirectorConfigSender::class, null, AuthSessionDefinition, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // AutoDirectorConfigSyncer is a factory from ConnectionModuleFactory.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, AutoDirectorConfigSyncer::class, null, ConnectionModuleFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // Crop screen: the crop tweening that turns the crop view's gestures into camera crop commands.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, MevoCropTransitionHandler::class, null, { _ -> MevoCropTransitionHandler() }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // Capture and backup quality screens.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, InputQualityHolder::class, null, ProfileRepositoryFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // GoLiveSettingsHolder5 is built by GoLiveSettingsUseCaseFactory on each lookup.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GoLiveSettingsHolder5::class, null, GoLiveSettingsUseCaseFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // AndroidContextWrapper is a factory from ContextDefinition2.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, AndroidContextWrapper::class, null, ContextDefinition2, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // GoLiveSettingsHolder2 takes two resolved arguments.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GoLiveSettingsHolder2::class, null, { _ -> GoLiveSettingsHolder2(get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // The capture quality view model is built by CaptureQualityViewModelFactory, then marked
        // and added.
        val captureQualityViewModel = BeanDefinition(rootScope, com.ralvalix.ce.golive.presentation.quality.CaptureQualityViewModel::class, null, CaptureQualityViewModelFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false))
        DefinitionUtils.markAsViewModel(captureQualityViewModel)
        DefinitionUtils.addDefinition(definitions, captureQualityViewModel)
        // RecordSettingsHolder4 takes one resolved argument and is rebuilt per lookup.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, RecordSettingsHolder4::class, null, { _ -> RecordSettingsHolder4(get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // RecordingServices is registered under its own type but built by GoLiveRepositoryFactory.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, RecordingServices::class, null, GoLiveRepositoryFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // The backup quality view model follows the same build, mark and add steps.
        val backupQualityViewModel = BeanDefinition(rootScope, com.ralvalix.ce.golive.presentation.record.backup.BackupQualityViewModel::class, null, BackupQualityViewModelFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false))
        DefinitionUtils.markAsViewModel(backupQualityViewModel)
        DefinitionUtils.addDefinition(definitions, backupQualityViewModel)
        // Facebook allowed countries screen: the country list read once from the assets, and the view model.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, DeviceListStore::class, null, ContextWrapperFactory.instance, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // GetFacebookCountryListUseCase is registered under its own type but built by
        // NotifierFactory per lookup.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GetFacebookCountryListUseCase::class, null, NotifierFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // A new FacebookCountriesViewModelFactoryLambda object is the definition; each lookup
        // builds a new view model.
        val facebookAllowedCountriesViewModel = BeanDefinition(rootScope, com.ralvalix.ce.golive.presentation.facebook.FacebookAllowedCountriesViewModel::class, null, FacebookCountriesViewModelFactoryLambda(), DefinitionKind.Factory, emptyList(), makeOptions(false, false))
        DefinitionUtils.markAsViewModel(facebookAllowedCountriesViewModel)
        DefinitionUtils.addDefinition(definitions, facebookAllowedCountriesViewModel)
        // Vimeo destination screen: the Vimeo destination repository (host fixed in code), the update holder and the view model.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, ThumbnailGenerator::class, null, VimeoServiceFactory, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // GoLiveRepositories3 takes two arguments resolved by type.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, GoLiveRepositories3::class, null, { _ -> GoLiveRepositories3(get(), get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // The Vimeo destination view model comes from VimeoDestinationViewModelFactory and is
        // marked before it is added.
        val vimeoDestinationViewModel = BeanDefinition(rootScope, com.ralvalix.ce.golive.presentation.vimeo.VimeoDestinationViewModel::class, null, VimeoDestinationViewModelFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false))
        DefinitionUtils.markAsViewModel(vimeoDestinationViewModel)
        DefinitionUtils.addDefinition(definitions, vimeoDestinationViewModel)
        // Periscope destination screen: its view model and the holder it saves through.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, DestinationHolder2::class, null, DestinationHolderFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // The Periscope destination view model is the last entry built, marked and added here.
        val periscopeDestinationViewModel = BeanDefinition(rootScope, com.ralvalix.ce.golive.presentation.periscope.PeriscopeDestinationViewModel::class, null, PeriscopeDestinationViewModelFactory, DefinitionKind.Factory, emptyList(), makeOptions(false, false))
        DefinitionUtils.markAsViewModel(periscopeDestinationViewModel)
        DefinitionUtils.addDefinition(definitions, periscopeDestinationViewModel)
        // Settings menu entries: the licences screen's view model and its context holder.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, AppContextHolder::class, null, DefaultDefinition, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
        // Production audio: the preview's mute state and the headset monitor the service subscribes to.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, HeadsetPlugMonitor::class, null, { _ -> HeadsetPlugMonitor(get()) }, DefinitionKind.Single, emptyList(), makeOptions(false, false)))
        // Rate-us dialog: the store's in-app review the production screen's "Yes" launches.
        DefinitionUtils.addDefinition(definitions, BeanDefinition(rootScope, LaunchInAppReviewUseCase::class, null, { _ -> LaunchInAppReviewUseCase(get()) }, DefinitionKind.Factory, emptyList(), makeOptions(false, false)))
    }

    // With the project's own module objects that compile whole: AppModules, ContextBinding's AnalyticsModule,
    // StreamSettingsModule and ServiceModules2 (camera discovery, connection, setup, requirements and onboarding).
    val modules get() = listOf(startModule, AppModules.module, AnalyticsModule, StreamSettingsModule) +
        ServiceModules2.allModules
}
