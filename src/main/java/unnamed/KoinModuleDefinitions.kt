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
            // Every definition in this file passes the same arguments: module.qualifier, a null
            // name, an empty list of secondary types, and module.options(false, false). So each
            // binding can be looked up only by its exact class, and only under the module's own
            // qualifier.
            0 -> {
                // DefinitionKind.Single asks for one shared instance per container.
                // DefinitionKind.Factory asks for a new instance on every lookup. Switching a type
                // between the two changes whether callers share state, so check every consumer
                // before changing the kind.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AppSettingsProvider::class, null, AppSettingsProviderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AppSettingsLoader::class, null, AppSettingsLoaderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, LiveSessionDependencies::class, null, LiveSessionDependenciesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SessionSettingsHolder::class, null, SessionSettingsHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, WelcomeStepsSettingsHolder::class, null, WelcomeStepsSettingsHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                // AppSettingsRepository and AppSettingsHolder6 are Factory bindings, while the
                // provider and loader above are Single. Each lookup of these two therefore gets a
                // fresh object, and any state they need to share has to live in the Single
                // bindings they depend on.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AppSettingsRepository::class, null, AppSettingsRepositoryDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AppSettingsHolder6::class, null, AppSettingsHolder6Definition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, ProfileRepository::class, null, ProfileRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AudioSourceRepository::class, null, AudioSourceRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                // Use cases in this group are Factory bindings, so callers must not rely on two
                // lookups returning the same use-case object.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, LoadTransitionTypesUseCase::class, null, LoadTransitionTypesUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, GetSelectedTransitionTypeUseCase::class, null, GetSelectedTransitionTypeUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AppServiceHolder::class, null, AppServiceHolderDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AppSettingsRepositoryHolder::class, null, AppSettingsRepositoryHolderDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
            }

            // In this group only GainConverter and VuStatusListUseCase are Single. The three gain,
            // level and volume types are rebuilt on each lookup.
            1 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoGainConfig::class, null, MevoGainConfigDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AudioLevelSettings::class, null, AudioLevelSettingsDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AudioVolumeStore::class, null, AudioVolumeStoreDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, GainConverter::class, null, GainConverterDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, VuStatusListUseCase::class, null, VuStatusListUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
            }

            // In this group AutoDirectorRepository, PreferencesHolder and the two holder types at
            // the end are Single. The stores, repositories, ConnectionController and GoLiveService
            // in between are Factory bindings, so each caller gets its own instance.
            2 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AutoDirectorRepository::class, null, AutoDirectorRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, PreferencesHolder::class, null, PreferencesHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, ConnectionController::class, null, ConnectionControllerDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, DirectorAudioStore::class, null, DirectorAudioStoreDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, DirectorOverlayStore::class, null, DirectorOverlayStoreDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AutoDirectorConfigRepository::class, null, AutoDirectorConfigRepositoryDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AutoDirectorTimelineRepository::class, null, AutoDirectorTimelineRepositoryDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, GoLiveService::class, null, GoLiveServiceDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MulticamServiceHolder::class, null, MulticamServiceHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, ServiceControllerHolder::class, null, ServiceControllerHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
            }

            // This is the largest group. It mixes Single bindings for controllers, stores and
            // mappers with Factory bindings for most use cases. MevoSettingsSaveUseCase2 and
            // SetMevoSettingsUseCase are exceptions: they are Single even though they sit among
            // Factory use cases.
            3 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoPreferences::class, null, MevoPreferencesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, NetworkPasswordStore::class, null, NetworkPasswordStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, StreamDestinationStore::class, null, StreamDestinationStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                // MulticamMixer and MevoBrowserControllerWrapper come from imported packages. The
                // rest of the types in this group are resolved from the same package as this file.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MulticamMixer::class, null, MulticamMixerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MultiCameraController::class, null, MultiCameraControllerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoBrowserController::class, null, MevoBrowserControllerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoBrowserControllerWrapper::class, null, MevoBrowserControllerWrapperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoInputRepository::class, null, MevoInputRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, ErrorMessageTable::class, null, ErrorMessageTableDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoSettingsFinder::class, null, MevoSettingsFinderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoSettingsHolder3::class, null, MevoSettingsHolder3Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CompositeService::class, null, CompositeServiceDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, ConnectMevoHelper::class, null, ConnectMevoHelperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoInputConnector2::class, null, MevoInputConnector2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SourceRemover::class, null, SourceRemoverDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SourceService::class, null, SourceServiceDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, ChatClient::class, null, ChatClientDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SceneObserverHelper::class, null, SceneObserverHelperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AttemptToAddMevoInputFailedUseCase::class, null, AttemptToAddMevoInputFailedUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, ConnectionFailureReporter::class, null, ConnectionFailureReporterDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoSettingsRepository::class, null, MevoSettingsRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                // SdCardFormatter is a Factory binding, so each lookup builds a new formatter
                // rather than reusing a shared one.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SdCardFormatter::class, null, SdCardFormatterDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, BleMacStore::class, null, BleMacStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoSourceMapper::class, null, MevoSourceMapperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CameraStateMapper::class, null, CameraStateMapperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, BrowserPagesSource::class, null, BrowserPagesSourceDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CameraRepository::class, null, CameraRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CameraListDependencies::class, null, CameraListDependenciesDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoSettingsFetchUseCase::class, null, MevoSettingsFetchUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoSettingsParamsUseCase::class, null, MevoSettingsParamsUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SaveMevoCredentialsUseCase::class, null, SaveMevoCredentialsUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoSettingsSaveUseCase::class, null, MevoSettingsSaveUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SaveMevoSettingsUseCase::class, null, SaveMevoSettingsUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SetMevoSettingUseCase::class, null, SetMevoSettingUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, UpdateMevoSettingsUseCase::class, null, UpdateMevoSettingsUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, PairedService::class, null, PairedServiceDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SaveStaticShotUseCase::class, null, SaveStaticShotUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, ConnectionSettingsUseCase::class, null, ConnectionSettingsUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, UpdateAdjustmentsUseCase::class, null, UpdateAdjustmentsUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, UpdateMevoSettingsUseCase2::class, null, UpdateMevoSettingsUseCase2Definition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoSettingsUpdater::class, null, MevoSettingsUpdaterDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CameraShutdownUseCase::class, null, CameraShutdownUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoInputFlowUseCase::class, null, MevoInputFlowUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, ObserveMevoInputsUseCase::class, null, ObserveMevoInputsUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                // MevoSettingsSaveUseCase2 and SetMevoSettingsUseCase are Single, unlike the
                // Factory use cases around them. Their state is therefore shared by every caller
                // for as long as the container lives.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoSettingsSaveUseCase2::class, null, MevoSettingsSaveUseCase2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SetMevoSettingsUseCase::class, null, SetMevoSettingsUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                // SelectedMevoIdHolder is a Factory binding, so a new holder is made on each
                // lookup, and whatever it returns must come from shared dependencies.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SelectedMevoIdHolder::class, null, SelectedMevoIdHolderDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoSettingsUseCase::class, null, MevoSettingsUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, TargetBitrateResolver::class, null, TargetBitrateResolverDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, LiveStateProvider::class, null, LiveStateProviderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, FwRepositoryHolder::class, null, FwRepositoryHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MulticamServiceHolder3::class, null, MulticamServiceHolder3Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
            }

            // This group binds platform-level types such as AssetManager, ConnectionUtils and
            // InternetNetworkController. Almost all of them are Single, except WrapperHolder,
            // PlatformRepository and ProcessRepository, which are Factory bindings.
            4 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, PreferencesStore::class, null, PreferencesStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, LogFileManager::class, null, LogFileManagerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoRecordingStore::class, null, MevoRecordingStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, ConnectionUtils::class, null, ConnectionUtilsDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, EglDisplayHolder::class, null, EglDisplayHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, InternetNetworkController::class, null, InternetNetworkControllerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, Wrapper::class, null, WrapperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, InternetHolderRegistrar::class, null, InternetHolderRegistrarDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, RemoveNetworkHolder::class, null, RemoveNetworkHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, ProductionPreviewController::class, null, ProductionPreviewControllerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AudioVolumeDependencies::class, null, AudioVolumeDependenciesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, NoisyAudioMonitor::class, null, NoisyAudioMonitorDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AudioVolumeHolder::class, null, AudioVolumeHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, ClockSync::class, null, ClockSyncDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, StorageSpaceChecker::class, null, StorageSpaceCheckerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, KeyEventSource::class, null, KeyEventSourceDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, ApplicationRemoteConfig::class, null, ApplicationRemoteConfigDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, ApiKeysProvider::class, null, ApiKeysProviderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, DispatcherProvider::class, null, DispatcherProviderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, WrapperHolder::class, null, WrapperHolderDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, WifiManagerUtils::class, null, WifiManagerUtilsDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                // AssetManager is a platform class bound directly by its type. Any other
                // definition of AssetManager under the same qualifier would target the same lookup
                // key.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AssetManager::class, null, AssetManagerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, ImageRepository::class, null, ImageRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, PlatformRepository::class, null, PlatformRepositoryDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, ProcessRepository::class, null, ProcessRepositoryDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
            }

            // Every binding in this group is Single, so these controllers and state holders are
            // shared across all callers.
            5 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MulticamServiceController::class, null, MulticamServiceControllerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, EglState::class, null, EglStateDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SceneManager::class, null, SceneManagerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AudioVolumeDelegate::class, null, AudioVolumeDelegateDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoReconnectManager::class, null, MevoReconnectManagerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AnalyticsDelegate::class, null, AnalyticsDelegateDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MultiCameraDisposableHolder::class, null, MultiCameraDisposableHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, StreamStateHolder::class, null, StreamStateHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AutoDirectorController::class, null, AutoDirectorControllerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, GfxItemStore::class, null, GfxItemStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MulticamController::class, null, MulticamControllerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CaptureStateHolder::class, null, CaptureStateHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, EventBus::class, null, EventBusDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
            }

            // Every binding in this group is Single.
            6 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SettingsStore::class, null, SettingsStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CameraConnection::class, null, CameraConnectionDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, DevFeatureToggles::class, null, DevFeatureTogglesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, DevCameraStore::class, null, DevCameraStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, DevSettingsSource::class, null, DevSettingsSourceDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CaptureSessionHolder::class, null, CaptureSessionHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, DevLogSettings::class, null, DevLogSettingsDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, LogFileWriterHolder::class, null, LogFileWriterHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, LogFileHolder::class, null, LogFileHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SetMvtpSourceLatencyUseCase::class, null, SetMvtpSourceLatencyUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, DevSettingsHolder::class, null, DevSettingsHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, DevBuildInfo::class, null, DevBuildInfoDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
            }

            // This is the only group that registers a view model.
            7 -> {
                // The view model is defined as a Factory binding, so each request creates a new
                // FirmwareChangelogViewModel.
                val viewModelDefinition = BeanDefinition(module.qualifier, FirmwareChangelogViewModel::class, null, FirmwareChangelogViewModelDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false))
                // The definition is added to the module first and then marked. The same object is
                // passed to both calls, so the mark applies to the definition that was already
                // added.
                DefinitionUtils.addDefinition(module.definitions, viewModelDefinition)
                // Marking happens on the definition object itself, after it was added. If this
                // line moves before addDefinition or is given a copy instead, the added entry may
                // not carry the mark.
                DefinitionUtils.markAsViewModel(viewModelDefinition)
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, NetworkClient::class, null, NetworkClientDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
            }

            // Every binding in this group is Single.
            8 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, GfxItemRepository::class, null, GfxItemRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, GfxRepositoryApi::class, null, GfxRepositoryApiDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, GfxItemsUseCase::class, null, GfxItemsUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, GfxItemSearch::class, null, GfxItemSearchDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, LogoRepository::class, null, LogoRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, OverShoulderPreviewUseCase::class, null, OverShoulderPreviewUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, OverShoulderRepository::class, null, OverShoulderRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MixerSettings::class, null, MixerSettingsDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MixerSettingsStore::class, null, MixerSettingsStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, UpdateGfxItemUseCase::class, null, UpdateGfxItemUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
            }

            // This group mixes Single state holders and mappers with Factory bindings in the
            // middle of the list, from SystemStorageHolder through SettingsFlowUseCase, plus
            // GoLiveSettingsHolder3. Those Factory types get a new instance on each lookup.
            9 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CaptureStateRepository::class, null, CaptureStateRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, StopCaptureUseCases::class, null, StopCaptureUseCasesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, StopRecordingHelper::class, null, StopRecordingHelperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AudioRouter::class, null, AudioRouterDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CaptureSessionUseCase::class, null, CaptureSessionUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, StreamStateUseCase::class, null, StreamStateUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, PlatformStatusStore::class, null, PlatformStatusStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CaptureErrorStream::class, null, CaptureErrorStreamDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CaptureDurationFormatter::class, null, CaptureDurationFormatterDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, ReconnectingStateUseCase::class, null, ReconnectingStateUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CaptureStartDependencies::class, null, CaptureStartDependenciesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CaptureDependencies::class, null, CaptureDependenciesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CaptureStateHolder2::class, null, CaptureStateHolder2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, StreamMonitorHolder::class, null, StreamMonitorHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, GoLivePlatformHolder2::class, null, GoLivePlatformHolder2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, GoLivePlatformHolder::class, null, GoLivePlatformHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SystemStorageHolder::class, null, SystemStorageHolderDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, RecordingStore::class, null, RecordingStoreDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CaptureStarter::class, null, CaptureStarterDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CaptureControllerHolder::class, null, CaptureControllerHolderDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CaptureSettingsHolder::class, null, CaptureSettingsHolderDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AuthRepository::class, null, AuthRepositoryDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, LocalRecordingStateHolder::class, null, LocalRecordingStateHolderDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, NotificationErrorRepository::class, null, NotificationErrorRepositoryDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoSettingsRepositories::class, null, MevoSettingsRepositoriesDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SettingsCaptureDependencies::class, null, SettingsCaptureDependenciesDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SettingsFlowUseCase::class, null, SettingsFlowUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CaptureStatusUseCase::class, null, CaptureStatusUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CaptureStateObserver::class, null, CaptureStateObserverDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AnalyticsDependencies::class, null, AnalyticsDependenciesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, RateUsUseCase2::class, null, RateUsUseCase2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, RateUsUseCase::class, null, RateUsUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AppSettingsHolder4::class, null, AppSettingsHolder4Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, GoLiveSettingsHolder3::class, null, GoLiveSettingsHolder3Definition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                // CaptureStateMapper is bound here, in group 9, while a type named
                // CameraStateMapper is bound in group 3. They are separate classes and separate
                // lookup keys.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CaptureStateMapper::class, null, CaptureStateMapperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CaptureErrorMapper::class, null, CaptureErrorMapperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, StartCaptureErrorMapper::class, null, StartCaptureErrorMapperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, GoLivePlatformRepository2::class, null, GoLivePlatformRepository2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
            }

            // Every binding in this group is Single.
            10 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoSettingsGateway::class, null, MevoSettingsGatewayDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, LocaleRepository::class, null, LocaleRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoDependencies::class, null, MevoDependenciesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, PresetRepositoryHolder::class, null, PresetRepositoryHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoAdjustmentsPresetHolder::class, null, MevoAdjustmentsPresetHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AdjustmentsHolder::class, null, AdjustmentsHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
            }

            // Every binding in this group is Single.
            11 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CameraControllerHolder::class, null, CameraControllerHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MultiCameraControllerHolder::class, null, MultiCameraControllerHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MultiCameraControllerHolder2::class, null, MultiCameraControllerHolder2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoSettingsUseCaseHolder::class, null, MevoSettingsUseCaseHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoSettingsHolder2::class, null, MevoSettingsHolder2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MultiCameraDependencies::class, null, MultiCameraDependenciesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MulticamHolder::class, null, MulticamHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
            }

            // Every binding in this group is Single.
            12 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoFwRepository::class, null, MevoFwRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AppContextHolder2::class, null, AppContextHolder2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SettingsHolderRepository::class, null, SettingsHolderRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, CameraLookup::class, null, CameraLookupDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, BrowserControllerHolder::class, null, BrowserControllerHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, BrowserMevosUseCaseHolder::class, null, BrowserMevosUseCaseHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, PasswordsProvider::class, null, PasswordsProviderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, PasswordSaver::class, null, PasswordSaverDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, PasswordsStorageHolder::class, null, PasswordsStorageHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, LatestFwRepositoryHolder::class, null, LatestFwRepositoryHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, LatestFwDependencies::class, null, LatestFwDependenciesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, LatestFwInfoProvider::class, null, LatestFwInfoProviderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, VimeoRepository::class, null, VimeoRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, FirmwareSupportChecker::class, null, FirmwareSupportCheckerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MulticamServiceHolder2::class, null, MulticamServiceHolder2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
            }

            // This group holds a single Factory binding.
            13 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, UnitCoroutineUseCase::class, null, UnitCoroutineUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
            }

            // The three rect mappers are Single and shared. The static-shot types after them are
            // Factory bindings, so each lookup gets a new instance.
            14 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, NormalizedRectMapper::class, null, NormalizedRectMapperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SourceToRectMapper::class, null, SourceToRectMapperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, RectMapperService::class, null, RectMapperServiceDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, StaticShotComposite::class, null, StaticShotCompositeDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, StaticShotHolder::class, null, StaticShotHolderDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, DeleteStaticShotUseCase::class, null, DeleteStaticShotUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, StaticShotSelection::class, null, StaticShotSelectionDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
            }

            // Almost all bindings in this group are Single. Only SmallScenesDependencies and
            // SceneManagerHolder are Factory bindings.
            15 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SceneRepository::class, null, SceneRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SceneRepositoryHolder2::class, null, SceneRepositoryHolder2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SceneMixerDependencies::class, null, SceneMixerDependenciesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SceneStore::class, null, SceneStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SceneRepositoryHolder5::class, null, SceneRepositoryHolder5Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MevoSceneDependencies::class, null, MevoSceneDependenciesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, TransitionMixerHolder::class, null, TransitionMixerHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, ObserveAllScenesUseCase::class, null, ObserveAllScenesUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SceneRepositoryHolder4::class, null, SceneRepositoryHolder4Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SceneRepositoryHolder3::class, null, SceneRepositoryHolder3Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SceneListProvider2::class, null, SceneListProvider2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, ScenesObserverHolder::class, null, ScenesObserverHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SceneListProvider::class, null, SceneListProviderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, MulticamMixerHolder::class, null, MulticamMixerHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SmallScenesDependencies::class, null, SmallScenesDependenciesDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SceneManagerHolder::class, null, SceneManagerHolderDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SceneRepositoryHolder::class, null, SceneRepositoryHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, RemoveFfovOutputSceneUseCase::class, null, RemoveFfovOutputSceneUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
            }

            // Both bindings in this group are Single.
            16 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SourceRepository::class, null, SourceRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, SourceStatisticsRepository::class, null, SourceStatisticsRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
            }

            // These are Android system services bound by their platform class. StorageStatsManager
            // exists only from API level 26, so it must only be resolved on devices at that level
            // or above.
            17 -> {
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, StorageManager::class, null, StorageManagerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, StorageStatsManager::class, null, StorageStatsManagerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.qualifier, AudioManager::class, null, AudioManagerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.options(false, false)))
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
