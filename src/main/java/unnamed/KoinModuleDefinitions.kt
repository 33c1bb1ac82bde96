package unnamed

import android.app.usage.StorageStatsManager
import android.content.res.AssetManager
import android.media.AudioManager
import android.os.storage.StorageManager

import com.bridalio.connection.ConnectionUtils
import com.bridalio.mevo.net.InternetNetworkController
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.common_ui.controller.MevoBrowserControllerWrapper
import com.ralvalix.ce.common_ui.domain.usecase.mevo.AttemptToAddMevoInputFailedUseCase
import com.ralvalix.ce.common_ui.presentation.update_fw.FirmwareChangelogViewModel
import com.ralvalix.ce.ui.SceneManager

// Registers the dependency definitions of one module; the index selects which group is registered.
class KoinModuleDefinitions(@JvmField val index: Int) : (ModuleBuilder) -> Unit {
    /**
     * Runs once per module while the module's definitions are collected. Each branch adds its own
     * fixed set of definitions to module.definitions, so each index must map to exactly one
     * branch. Any index outside 0..17 falls through to the else branch and throws, which means a
     * new group needs both a branch here and a matching INSTANCE field below.
     */
    override fun invoke(module: ModuleBuilder) {
        // The branch order has no effect on behaviour; only the index chooses what is registered.
        // Within a branch, the lines run in the order written, so anything in
        // DefinitionUtils.addDefinition that depends on order (for example, how it treats a second
        // definition for the same type) follows the order shown.
        when (index) {
            // Every definition in this file passes the same arguments: module.rootScope, a null
            // name, an empty list of secondary types, and module.makeOptions(false, false). So each
            // binding can be looked up only by its exact class, and only under the module's own
            // qualifier.
            0 -> {
                // DefinitionKind.Single asks for one shared instance per container.
                // DefinitionKind.Factory asks for a new instance on every lookup. Switching a type
                // between the two changes whether callers share state, so check every consumer
                // before changing the kind.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AppSettingsProvider::class, null, AppSettingsProviderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AppSettingsLoader::class, null, AppSettingsLoaderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LiveSessionDependencies::class, null, LiveSessionDependenciesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SessionSettingsHolder::class, null, SessionSettingsHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, WelcomeStepsSettingsHolder::class, null, WelcomeStepsSettingsHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // AppSettingsRepository and AppSettingsHolder6 are Factory bindings, while the
                // provider and loader above are Single. Each lookup of these two therefore gets a
                // fresh object, and any state they need to share has to live in the Single
                // bindings they depend on.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AppSettingsRepository::class, null, AppSettingsRepositoryDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AppSettingsHolder6::class, null, AppSettingsHolder6Definition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ProfileRepository::class, null, ProfileRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AudioSourceRepository::class, null, AudioSourceRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // Use cases in this group are Factory bindings, so callers must not rely on two
                // lookups returning the same use-case object.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LoadTransitionTypesUseCase::class, null, LoadTransitionTypesUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GetSelectedTransitionTypeUseCase::class, null, GetSelectedTransitionTypeUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AppServiceHolder::class, null, AppServiceHolderDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AppSettingsRepositoryHolder::class, null, AppSettingsRepositoryHolderDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
            }

            // In this group only GainConverter and VuStatusListUseCase are Single. The three gain,
            // level and volume types are rebuilt on each lookup.
            1 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoGainConfig::class, null, MevoGainConfigDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AudioLevelSettings::class, null, AudioLevelSettingsDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AudioVolumeStore::class, null, AudioVolumeStoreDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GainConverter::class, null, GainConverterDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, VuStatusListUseCase::class, null, VuStatusListUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // In this group AutoDirectorRepository, PreferencesHolder and the two holder types at
            // the end are Single. The stores, repositories, ConnectionController and GoLiveService
            // in between are Factory bindings, so each caller gets its own instance.
            2 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AutoDirectorRepository::class, null, AutoDirectorRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, PreferencesHolder::class, null, PreferencesHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ConnectionController::class, null, ConnectionControllerDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, DirectorAudioStore::class, null, DirectorAudioStoreDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, DirectorOverlayStore::class, null, DirectorOverlayStoreDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AutoDirectorConfigRepository::class, null, AutoDirectorConfigRepositoryDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AutoDirectorTimelineRepository::class, null, AutoDirectorTimelineRepositoryDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GoLiveService::class, null, GoLiveServiceDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MulticamServiceHolder::class, null, MulticamServiceHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ServiceControllerHolder::class, null, ServiceControllerHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // This is the largest group. It mixes Single bindings for controllers, stores and
            // mappers with Factory bindings for most use cases. MevoSettingsSaveUseCase2 and
            // SetMevoSettingsUseCase are exceptions: they are Single even though they sit among
            // Factory use cases.
            3 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoPreferences::class, null, MevoPreferencesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, NetworkPasswordStore::class, null, NetworkPasswordStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StreamDestinationStore::class, null, StreamDestinationStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // MulticamMixer and MevoBrowserControllerWrapper come from imported packages. The
                // rest of the types in this group are resolved from the same package as this file.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MulticamMixer::class, null, MulticamMixerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MultiCameraController::class, null, MultiCameraControllerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoBrowserController::class, null, MevoBrowserControllerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoBrowserControllerWrapper::class, null, MevoBrowserControllerWrapperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoInputRepository::class, null, MevoInputRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ErrorMessageTable::class, null, ErrorMessageTableDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsFinder::class, null, MevoSettingsFinderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsHolder3::class, null, MevoSettingsHolder3Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CompositeService::class, null, CompositeServiceDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ConnectMevoHelper::class, null, ConnectMevoHelperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoInputConnector2::class, null, MevoInputConnector2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SourceRemover::class, null, SourceRemoverDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SourceService::class, null, SourceServiceDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ChatClient::class, null, ChatClientDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneObserverHelper::class, null, SceneObserverHelperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AttemptToAddMevoInputFailedUseCase::class, null, AttemptToAddMevoInputFailedUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ConnectionFailureReporter::class, null, ConnectionFailureReporterDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsRepository::class, null, MevoSettingsRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // SdCardFormatter is a Factory binding, so each lookup builds a new formatter
                // rather than reusing a shared one.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SdCardFormatter::class, null, SdCardFormatterDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, BleMacStore::class, null, BleMacStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSourceMapper::class, null, MevoSourceMapperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CameraStateMapper::class, null, CameraStateMapperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, BrowserPagesSource::class, null, BrowserPagesSourceDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CameraRepository::class, null, CameraRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CameraListDependencies::class, null, CameraListDependenciesDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsFetchUseCase::class, null, MevoSettingsFetchUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsParamsUseCase::class, null, MevoSettingsParamsUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SaveMevoCredentialsUseCase::class, null, SaveMevoCredentialsUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsSaveUseCase::class, null, MevoSettingsSaveUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SaveMevoSettingsUseCase::class, null, SaveMevoSettingsUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SetMevoSettingUseCase::class, null, SetMevoSettingUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, UpdateMevoSettingsUseCase::class, null, UpdateMevoSettingsUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, PairedService::class, null, PairedServiceDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SaveStaticShotUseCase::class, null, SaveStaticShotUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ConnectionSettingsUseCase::class, null, ConnectionSettingsUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, UpdateAdjustmentsUseCase::class, null, UpdateAdjustmentsUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, UpdateMevoSettingsUseCase2::class, null, UpdateMevoSettingsUseCase2Definition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsUpdater::class, null, MevoSettingsUpdaterDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CameraShutdownUseCase::class, null, CameraShutdownUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoInputFlowUseCase::class, null, MevoInputFlowUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ObserveMevoInputsUseCase::class, null, ObserveMevoInputsUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // MevoSettingsSaveUseCase2 and SetMevoSettingsUseCase are Single, unlike the
                // Factory use cases around them. Their state is therefore shared by every caller
                // for as long as the container lives.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsSaveUseCase2::class, null, MevoSettingsSaveUseCase2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SetMevoSettingsUseCase::class, null, SetMevoSettingsUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // SelectedMevoIdHolder is a Factory binding, so a new holder is made on each
                // lookup, and whatever it returns must come from shared dependencies.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SelectedMevoIdHolder::class, null, SelectedMevoIdHolderDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsUseCase::class, null, MevoSettingsUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, TargetBitrateResolver::class, null, TargetBitrateResolverDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LiveStateProvider::class, null, LiveStateProviderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, FwRepositoryHolder::class, null, FwRepositoryHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MulticamServiceHolder3::class, null, MulticamServiceHolder3Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // This group binds platform-level types such as AssetManager, ConnectionUtils and
            // InternetNetworkController. Almost all of them are Single, except WrapperHolder,
            // PlatformRepository and ProcessRepository, which are Factory bindings.
            4 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, PreferencesStore::class, null, PreferencesStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LogFileManager::class, null, LogFileManagerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoRecordingStore::class, null, MevoRecordingStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ConnectionUtils::class, null, ConnectionUtilsDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, EglDisplayHolder::class, null, EglDisplayHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, InternetNetworkController::class, null, InternetNetworkControllerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, Wrapper::class, null, WrapperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, InternetHolderRegistrar::class, null, InternetHolderRegistrarDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, RemoveNetworkHolder::class, null, RemoveNetworkHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ProductionPreviewController::class, null, ProductionPreviewControllerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AudioVolumeDependencies::class, null, AudioVolumeDependenciesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, NoisyAudioMonitor::class, null, NoisyAudioMonitorDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AudioVolumeHolder::class, null, AudioVolumeHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ClockSync::class, null, ClockSyncDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StorageSpaceChecker::class, null, StorageSpaceCheckerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, KeyEventSource::class, null, KeyEventSourceDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ApplicationRemoteConfig::class, null, ApplicationRemoteConfigDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ApiKeysProvider::class, null, ApiKeysProviderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, YoutubeApi::class, null, YoutubeApiDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, DispatcherProvider::class, null, DispatcherProviderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, WrapperHolder::class, null, WrapperHolderDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, WifiManagerUtils::class, null, WifiManagerUtilsDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // AssetManager is a platform class bound directly by its type. Any other
                // definition of AssetManager under the same qualifier would target the same lookup
                // key.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AssetManager::class, null, AssetManagerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ImageRepository::class, null, ImageRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, PlatformRepository::class, null, PlatformRepositoryDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ProcessRepository::class, null, ProcessRepositoryDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
            }

            // Every binding in this group is Single, so these controllers and state holders are
            // shared across all callers.
            5 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MulticamServiceController::class, null, MulticamServiceControllerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, EglState::class, null, EglStateDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneManager::class, null, SceneManagerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AudioVolumeDelegate::class, null, AudioVolumeDelegateDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoReconnectManager::class, null, MevoReconnectManagerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AnalyticsDelegate::class, null, AnalyticsDelegateDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MultiCameraDisposableHolder::class, null, MultiCameraDisposableHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StreamStateHolder::class, null, StreamStateHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AutoDirectorController::class, null, AutoDirectorControllerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GfxItemStore::class, null, GfxItemStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MulticamController::class, null, MulticamControllerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureStateHolder::class, null, CaptureStateHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, EventBus::class, null, EventBusDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // Every binding in this group is Single.
            6 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SettingsStore::class, null, SettingsStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CameraConnection::class, null, CameraConnectionDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, DevFeatureToggles::class, null, DevFeatureTogglesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, DevCameraStore::class, null, DevCameraStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, DevSettingsSource::class, null, DevSettingsSourceDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureSessionHolder::class, null, CaptureSessionHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, DevLogSettings::class, null, DevLogSettingsDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LogFileWriterHolder::class, null, LogFileWriterHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LogFileHolder::class, null, LogFileHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SetMvtpSourceLatencyUseCase::class, null, SetMvtpSourceLatencyUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, DevSettingsHolder::class, null, DevSettingsHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, DevBuildInfo::class, null, DevBuildInfoDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // This is the only group that registers a view model.
            7 -> {
                // The view model is defined as a Factory binding, so each request creates a new
                // FirmwareChangelogViewModel.
                val viewModelDefinition = BeanDefinition(module.rootScope, FirmwareChangelogViewModel::class, null, FirmwareChangelogViewModelDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false))
                // The definition is added to the module first and then marked. The same object is
                // passed to both calls, so the mark applies to the definition that was already
                // added.
                DefinitionUtils.addDefinition(module.definitions, viewModelDefinition)
                // Marking happens on the definition object itself, after it was added. If this
                // line moves before addDefinition or is given a copy instead, the added entry may
                // not carry the mark.
                DefinitionUtils.markAsViewModel(viewModelDefinition)
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, NetworkClient::class, null, NetworkClientDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
            }

            // Every binding in this group is Single.
            8 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GfxItemRepository::class, null, GfxItemRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GfxRepositoryApi::class, null, GfxRepositoryApiDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GfxItemsUseCase::class, null, GfxItemsUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GfxItemSearch::class, null, GfxItemSearchDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LogoRepository::class, null, LogoRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, OverShoulderPreviewUseCase::class, null, OverShoulderPreviewUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, OverShoulderRepository::class, null, OverShoulderRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MixerSettings::class, null, MixerSettingsDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MixerSettingsStore::class, null, MixerSettingsStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, UpdateGfxItemUseCase::class, null, UpdateGfxItemUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // This group mixes Single state holders and mappers with Factory bindings in the
            // middle of the list, from SystemStorageHolder through SettingsFlowUseCase, plus
            // GoLiveSettingsHolder3. Those Factory types get a new instance on each lookup.
            9 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureStateRepository::class, null, CaptureStateRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StopCaptureUseCases::class, null, StopCaptureUseCasesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StopRecordingHelper::class, null, StopRecordingHelperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AudioRouter::class, null, AudioRouterDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureSessionUseCase::class, null, CaptureSessionUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StreamStateUseCase::class, null, StreamStateUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, PlatformStatusStore::class, null, PlatformStatusStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureErrorStream::class, null, CaptureErrorStreamDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureDurationFormatter::class, null, CaptureDurationFormatterDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ReconnectingStateUseCase::class, null, ReconnectingStateUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureStartDependencies::class, null, CaptureStartDependenciesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureDependencies::class, null, CaptureDependenciesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureStateHolder2::class, null, CaptureStateHolder2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StreamMonitorHolder::class, null, StreamMonitorHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GoLivePlatformHolder2::class, null, GoLivePlatformHolder2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GoLivePlatformHolder::class, null, GoLivePlatformHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SystemStorageHolder::class, null, SystemStorageHolderDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, RecordingStore::class, null, RecordingStoreDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureStarter::class, null, CaptureStarterDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureControllerHolder::class, null, CaptureControllerHolderDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureSettingsHolder::class, null, CaptureSettingsHolderDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AuthRepository::class, null, AuthRepositoryDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LocalRecordingStateHolder::class, null, LocalRecordingStateHolderDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, NotificationErrorRepository::class, null, NotificationErrorRepositoryDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsRepositories::class, null, MevoSettingsRepositoriesDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SettingsCaptureDependencies::class, null, SettingsCaptureDependenciesDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SettingsFlowUseCase::class, null, SettingsFlowUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureStatusUseCase::class, null, CaptureStatusUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureStateObserver::class, null, CaptureStateObserverDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AnalyticsDependencies::class, null, AnalyticsDependenciesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, RateUsUseCase2::class, null, RateUsUseCase2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, RateUsUseCase::class, null, RateUsUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AppSettingsHolder4::class, null, AppSettingsHolder4Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GoLiveSettingsHolder3::class, null, GoLiveSettingsHolder3Definition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // CaptureStateMapper is bound here, in group 9, while a type named
                // CameraStateMapper is bound in group 3. They are separate classes and separate
                // lookup keys.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureStateMapper::class, null, CaptureStateMapperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureErrorMapper::class, null, CaptureErrorMapperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StartCaptureErrorMapper::class, null, StartCaptureErrorMapperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GoLivePlatformRepository2::class, null, GoLivePlatformRepository2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // Every binding in this group is Single.
            10 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsGateway::class, null, MevoSettingsGatewayDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LocaleRepository::class, null, LocaleRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoDependencies::class, null, MevoDependenciesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, PresetRepositoryHolder::class, null, PresetRepositoryHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoAdjustmentsPresetHolder::class, null, MevoAdjustmentsPresetHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AdjustmentsHolder::class, null, AdjustmentsHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // Every binding in this group is Single.
            11 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CameraControllerHolder::class, null, CameraControllerHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MultiCameraControllerHolder::class, null, MultiCameraControllerHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MultiCameraControllerHolder2::class, null, MultiCameraControllerHolder2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsUseCaseHolder::class, null, MevoSettingsUseCaseHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsHolder2::class, null, MevoSettingsHolder2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MultiCameraDependencies::class, null, MultiCameraDependenciesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MulticamHolder::class, null, MulticamHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // Every binding in this group is Single.
            12 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoFwRepository::class, null, MevoFwRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AppContextHolder2::class, null, AppContextHolder2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SettingsHolderRepository::class, null, SettingsHolderRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CameraLookup::class, null, CameraLookupDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, BrowserControllerHolder::class, null, BrowserControllerHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, BrowserMevosUseCaseHolder::class, null, BrowserMevosUseCaseHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, PasswordsProvider::class, null, PasswordsProviderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, PasswordSaver::class, null, PasswordSaverDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, PasswordsStorageHolder::class, null, PasswordsStorageHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LatestFwRepositoryHolder::class, null, LatestFwRepositoryHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LatestFwDependencies::class, null, LatestFwDependenciesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LatestFwInfoProvider::class, null, LatestFwInfoProviderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, VimeoRepository::class, null, VimeoRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, FirmwareSupportChecker::class, null, FirmwareSupportCheckerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MulticamServiceHolder2::class, null, MulticamServiceHolder2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // This group holds a single Factory binding.
            13 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, UnitCoroutineUseCase::class, null, UnitCoroutineUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
            }

            // The three rect mappers are Single and shared. The static-shot types after them are
            // Factory bindings, so each lookup gets a new instance.
            14 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, NormalizedRectMapper::class, null, NormalizedRectMapperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SourceToRectMapper::class, null, SourceToRectMapperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, RectMapperService::class, null, RectMapperServiceDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StaticShotComposite::class, null, StaticShotCompositeDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StaticShotHolder::class, null, StaticShotHolderDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, DeleteStaticShotUseCase::class, null, DeleteStaticShotUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StaticShotSelection::class, null, StaticShotSelectionDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
            }

            // Almost all bindings in this group are Single. Only SmallScenesDependencies and
            // SceneManagerHolder are Factory bindings.
            15 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneRepository::class, null, SceneRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneRepositoryHolder2::class, null, SceneRepositoryHolder2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneMixerDependencies::class, null, SceneMixerDependenciesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneStore::class, null, SceneStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneRepositoryHolder5::class, null, SceneRepositoryHolder5Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSceneDependencies::class, null, MevoSceneDependenciesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, TransitionMixerHolder::class, null, TransitionMixerHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ObserveAllScenesUseCase::class, null, ObserveAllScenesUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneRepositoryHolder4::class, null, SceneRepositoryHolder4Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneRepositoryHolder3::class, null, SceneRepositoryHolder3Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneListProvider2::class, null, SceneListProvider2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ScenesObserverHolder::class, null, ScenesObserverHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneListProvider::class, null, SceneListProviderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MulticamMixerHolder::class, null, MulticamMixerHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SmallScenesDependencies::class, null, SmallScenesDependenciesDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneManagerHolder::class, null, SceneManagerHolderDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneRepositoryHolder::class, null, SceneRepositoryHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, RemoveFfovOutputSceneUseCase::class, null, RemoveFfovOutputSceneUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // Both bindings in this group are Single.
            16 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SourceRepository::class, null, SourceRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SourceStatisticsRepository::class, null, SourceStatisticsRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // These are Android system services bound by their platform class. StorageStatsManager
            // exists only from API level 26, so it must only be resolved on devices at that level
            // or above.
            17 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StorageManager::class, null, StorageManagerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StorageStatsManager::class, null, StorageStatsManagerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AudioManager::class, null, AudioManagerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            else -> throw NullPointerException()
        }
    }

    /**
     * There is one prebuilt instance per branch index, from 0 to 17. Each has to match a branch in
     * invoke. Creating KoinModuleDefinitions with any other index throws when it is invoked.
     */
    companion object {
        @JvmField val INSTANCE0 = KoinModuleDefinitions(0)
        @JvmField val INSTANCE1 = KoinModuleDefinitions(1)
        @JvmField val INSTANCE2 = KoinModuleDefinitions(2)
        @JvmField val INSTANCE3 = KoinModuleDefinitions(3)
        @JvmField val INSTANCE4 = KoinModuleDefinitions(4)
        @JvmField val INSTANCE5 = KoinModuleDefinitions(5)
        @JvmField val INSTANCE6 = KoinModuleDefinitions(6)
        @JvmField val INSTANCE7 = KoinModuleDefinitions(7)
        @JvmField val INSTANCE8 = KoinModuleDefinitions(8)
        @JvmField val INSTANCE9 = KoinModuleDefinitions(9)
        @JvmField val INSTANCE10 = KoinModuleDefinitions(10)
        @JvmField val INSTANCE11 = KoinModuleDefinitions(11)
        @JvmField val INSTANCE12 = KoinModuleDefinitions(12)
        @JvmField val INSTANCE13 = KoinModuleDefinitions(13)
        @JvmField val INSTANCE14 = KoinModuleDefinitions(14)
        @JvmField val INSTANCE15 = KoinModuleDefinitions(15)
        @JvmField val INSTANCE16 = KoinModuleDefinitions(16)
        @JvmField val INSTANCE17 = KoinModuleDefinitions(17)
    }
}
