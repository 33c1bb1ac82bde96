/*
 * Registers dependency-injection bindings into a module builder, split into eighteen numbered
 * groups chosen by the constructor index. Each instance is a function over ModuleBuilder. When
 * invoked, it runs one branch of a when on index, and that branch builds a BeanDefinition for each
 * type and adds it to module.definitions through DefinitionUtils. A definition pairs a primary
 * class with a creation function and a kind: Single for one shared object, or Factory for a new
 * object on each lookup. The companion holds one ready instance per group, so callers pick a group
 * by field rather than by number. The file-level Suppress lets this code reach declarations that
 * Kotlin visibility rules would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
     * Adds the bindings of the group selected by index to module.definitions. The lambdas it
     * builds call get() only when they are later run with a scope, and nothing in this file runs
     * them. So the order of lines inside a group does not decide whether a dependency bound
     * further down can be found. Applying the same group twice to one module would add every one
     * of its classes a second time under the same keys.
     */
    override fun invoke(module: ModuleBuilder) {
        // Only the matching branch runs, so one call registers one group and leaves the other
        // seventeen untouched. A type bound in one group can be resolved by another group's
        // bindings only when both instances are applied to the same container. An index outside 0
        // through 17 falls to the else branch and throws NullPointerException when invoke runs,
        // not when the object is built.
        when (index) {
            // Every definition in this file passes the same arguments: module.rootScope, a null
            // name, an empty list of secondary types, and module.makeOptions(false, false). So each
            // binding can be looked up only by its exact class, and only under the module's own
            // qualifier.
            0 -> {
                // AppSettingsProvider is created by the DependencyFactory3 value. As a Single, the
                // first lookup builds it and every later lookup in the root scope returns that
                // same object.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AppSettingsProvider::class, null, DependencyFactory3, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // AppSettingsLoader and AppSettingsProvider are separate lookup keys. No secondary
                // types are listed, so asking for one never returns the other, even if one class
                // extends the other.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AppSettingsLoader::class, null, ConfigDependencyFactory2, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LiveSessionDependencies comes from CoreModuleFactory, which is passed by name
                // with no constructor call. The same creation value is therefore reused every time
                // group 0 is applied, while each container keeps its own Single built from it.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LiveSessionDependencies::class, null, CoreModuleFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until SessionSettingsHolder exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SessionSettingsHolder::class, null, SessionSettingsHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, WelcomeStepsSettingsHolder::class, null, AuthServiceFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // AppSettingsRepository and AppSettingsHolder6 are Factory bindings, while the
                // provider and loader above are Single. Each lookup of these two therefore gets a
                // fresh object, and any state they need to share has to live in the Single
                // bindings they depend on.
                // Single, not Factory: each instance kept its own settings cache, so an open screen missed choices saved elsewhere.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AppSettingsRepository::class, null, AppSettingsRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // AppSettingsRepository above is a Single. So every AppSettingsHolder6 that
                // receives it through get() shares one repository, even though each holder object
                // is new.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AppSettingsHolder6::class, null, AppSettingsHolderFactory, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until ProfileRepository exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ProfileRepository::class, null, ProfileRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until AudioSourceRepository exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AudioSourceRepository::class, null, AudioSourceRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // Use cases in this group are Factory bindings, so callers must not rely on two
                // lookups returning the same use-case object.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LoadTransitionTypesUseCase::class, null, LoadTransitionTypesUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // GetSelectedTransitionTypeUseCase is a Factory like LoadTransitionTypesUseCase
                // above it. A caller that needs the same use-case object later must keep its own
                // reference, because the container will not return the earlier one.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GetSelectedTransitionTypeUseCase::class, null, GetSelectedTransitionTypeUseCaseFactory, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // AppServiceHolder is also a Factory, built by ServiceBundleFactory2. Any state it
                // keeps lasts only as long as the caller that asked for it holds the reference.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AppServiceHolder::class, null, ServiceBundleFactory2, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // The lambda ignores its parameters (the underscore) and calls get() once, so the
                // single constructor argument of AppSettingsRepositoryHolder is resolved by its
                // declared type. For example, three lookups of this Factory run the lambda three
                // times and get() three times. If that argument's own binding is a Single, all
                // three holders receive the same object.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AppSettingsRepositoryHolder::class, null, { _ -> AppSettingsRepositoryHolder(get()) }, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
            }

            // Group 1 holds two gain bindings: MevoGainConfig as a Factory and GainConverter as a
            // Single.
            1 -> {
                // MevoGainConfig is built by a lambda with three get() calls, one per constructor
                // parameter, each resolved by that parameter's declared type. As a Factory, every
                // lookup resolves all three again. If any of the three types has no binding in the
                // container, the failure shows up when MevoGainConfig is requested, not when this
                // group is added.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoGainConfig::class, null, { _ -> MevoGainConfig(get(), get(), get()) }, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until AudioLevelSettings exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AudioLevelSettings::class, null, AudioLevelSettingsDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until AudioVolumeStore exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AudioVolumeStore::class, null, AudioVolumeStoreDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GainConverter::class, null, ListCreationFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until VuStatusListUseCase exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, VuStatusListUseCase::class, null, VuStatusListUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // Group 2 mixes Single and Factory bindings. AutoDirectorConfigRepository is the only
            // definition in this file that lists a secondary type, AutoDirectorConfigStore, so a
            // lookup of AutoDirectorConfigStore also resolves to it. Its creation value is an
            // AutoDirectorConfigRepositoryFactory object constructed each time this group is
            // applied. AutoDirectorConfigRepository and GoLiveService are Factory bindings, so
            // each lookup builds a new object.
            2 -> {
                // LEFT OUT until AutoDirectorRepository exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AutoDirectorRepository::class, null, AutoDirectorRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, PreferencesHolder::class, null, ContextFactory3, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until ConnectionController exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ConnectionController::class, null, ConnectionControllerDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until DirectorAudioStore exists (MulticamFactory builds it): DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, DirectorAudioStore::class, null, DirectorAudioStoreDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until DirectorOverlayStore exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, DirectorOverlayStore::class, null, DirectorOverlayStoreDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AutoDirectorConfigRepository::class, null, AutoDirectorConfigRepositoryFactory(), DefinitionKind.Factory, listOf(AutoDirectorConfigStore::class), module.makeOptions(false, false)))
                // LEFT OUT until AutoDirectorTimelineRepository exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AutoDirectorTimelineRepository::class, null, AutoDirectorTimelineRepositoryDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GoLiveService::class, null, GoLiveSettingsFactoryLambda, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // MulticamServiceHolder is a Single. Unlike the two Factory bindings just above,
                // the container builds it once and hands the same object to every caller.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MulticamServiceHolder::class, null, MulticamServiceHolderFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // ServiceControllerHolder takes one constructor argument through get(). As a
                // Single, it resolves that argument once, on its first lookup. It keeps that
                // object for its whole life, even if the argument's own binding is a Factory.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ServiceControllerHolder::class, null, { _ -> ServiceControllerHolder(get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // Group 3 is the largest branch and covers Mevo inputs, browser controllers, settings
            // use cases and firmware holders. NetworkPasswordStore and MevoSettingsFinder pass
            // both the scope (this) and the lookup parameters (it) to their creation functions, so
            // values given at lookup time reach them; the underscore lambdas drop such values.
            // Every binding from CameraListDependencies through SelectedMevoIdHolder is a Factory.
            // The group then ends with three Singles.
            3 -> {
                // LEFT OUT until MevoPreferences exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoPreferences::class, null, MevoPreferencesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, NetworkPasswordStore::class, null, { ContextServiceDefinition(this, it) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until StreamDestinationStore exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StreamDestinationStore::class, null, StreamDestinationStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // MulticamMixer and MevoBrowserControllerWrapper come from imported packages. The
                // rest of the types in this group are resolved from the same package as this file.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MulticamMixer::class, null, MulticamMixerFactory2(), DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // MultiCameraController is created through the INSTANCE field of
                // MultiCameraControllerDefinition. As with every INSTANCE reference here, the same
                // creation object is reused each time the group is applied.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MultiCameraController::class, null, MultiCameraControllerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // MevoBrowserController and the wrapper on the next line are separate Single keys.
                // Asking for the controller never returns the wrapper, and asking for the wrapper
                // never returns the controller.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoBrowserController::class, null, ContextDependencyFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // The wrapper is registered under the same root scope and null name as the local
                // types. So a lookup depends only on the class, not on the package it comes from.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoBrowserControllerWrapper::class, null, MevoBrowserControllerWrapperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // MevoInputRepository is a Single. Every binding in this group that resolves it
                // through get() therefore shares one repository and the same state.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoInputRepository::class, null, MevoInputRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until ErrorMessageTable exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ErrorMessageTable::class, null, ErrorMessageTableDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsFinder::class, null, { MevoSettingsFinderFactory(this, it) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until MevoSettingsHolder3 exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsHolder3::class, null, MevoSettingsHolder3Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until CompositeService exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CompositeService::class, null, CompositeServiceDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ConnectMevoHelper::class, null, StreamingModuleFactory.instance, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // MevoInputConnector2 is created by the ModelPairFactory value. Being a Single, it
                // is built on its first lookup and kept for the life of the root scope.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoInputConnector2::class, null, ModelPairFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // The four constructor arguments of SourceRemover are each resolved by get() from
                // their declared types. With a Single this happens once. If one of them fails to
                // resolve, the first lookup throws and no SourceRemover exists to hand out later.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SourceRemover::class, null, { _ -> SourceRemover(get(), get(), get(), get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until SourceService exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SourceService::class, null, SourceServiceDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ChatClient::class, null, { _ -> ChatClient(get(), get(), get(), get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // SceneObserverHelper, like ChatClient above it, takes four get() arguments. Any
                // dependency it captures at construction stays fixed, because a Single is not
                // rebuilt.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneObserverHelper::class, null, { _ -> SceneObserverHelper(get(), get(), get(), get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // The constructor is written with its full package path, which names the same
                // imported class used as the primary type; its three arguments come from get(). It
                // is a Single even though it is a use case, unlike the Factory use cases later in
                // this group.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AttemptToAddMevoInputFailedUseCase::class, null, { _ -> com.ralvalix.ce.common_ui.domain.usecase.mevo.AttemptToAddMevoInputFailedUseCase(get(), get(), get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // ConnectionFailureReporter gets one dependency through get(). Because it is a
                // Single, every caller works with one shared reporter.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ConnectionFailureReporter::class, null, { _ -> ConnectionFailureReporter(get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // MevoSettingsRepository is a Single. The Factory settings use cases later in this
                // group are new on each lookup, but any of them that receives this repository
                // through get() shares it.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsRepository::class, null, MevoSettingsRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // SdCardFormatter is the only Factory among the bindings from NetworkPasswordStore
                // to CameraRepository. Each lookup builds a new formatter and resolves its one
                // argument again.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SdCardFormatter::class, null, { _ -> SdCardFormatter(get()) }, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // BleMacStore is made by ContextServiceFactory4 and kept as a Single for the life
                // of the root scope.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, BleMacStore::class, null, ContextServiceFactory4, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // BrowserPagesMapper has a no-argument constructor, so its lambda calls get() zero
                // times and cannot fail on a missing dependency. As a Single, one mapper serves
                // all callers.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, BrowserPagesMapper::class /* the table's MevoSourceMapper */, null, { _ -> BrowserPagesMapper() }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // CameraStateMapper is built once from its Definition's INSTANCE. Callers may keep
                // the reference, since the container would return the same object anyway.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CameraStateMapper::class, null, CameraStateMapperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // BrowserPagesSource is created by a BrowserPagesRepositoryFactory object
                // constructed during each application of this group. Two modules built from group
                // 3 therefore each hold their own factory object.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, BrowserPagesSource::class, null, BrowserPagesRepositoryFactory(), DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // CameraRepository is a Single built from CameraRepositoryDefinition.INSTANCE on
                // its first lookup.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CameraRepository::class, null, CameraRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // CameraListDependencies starts the run of Factory bindings that lasts through
                // SelectedMevoIdHolder, so a lookup of any of them returns a new object.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CameraListDependencies::class, null, CameraListDependenciesDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until MevoSettingsFetchUseCase compiles (DeviceSessionFactory builds it): DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsFetchUseCase::class, null, MevoSettingsFetchUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT: MevoSettingsParamsUseCase is SettingsFlowUseCase (typealias), bound in group 9: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsParamsUseCase::class, null, MevoSettingsParamsUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SaveMevoCredentialsUseCase::class, null, SaveMevoCredentialsUseCaseFactory, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until MevoSettingsSaveUseCaseDefinition exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsSaveUseCase::class, null, MevoSettingsSaveUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until SaveMevoSettingsUseCaseDefinition exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SaveMevoSettingsUseCase::class, null, SaveMevoSettingsUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SetMevoSettingUseCase::class, null, { PairServiceFactory2(this, it) }, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // UpdateMevoSettingsUseCase and UpdateMevoSettingsUseCase2 further down are two
                // different keys with different creation values: DestinationListViewModelFactory
                // here, and a new PairFactoryLambda there. Asking for one never yields the other.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, UpdateMevoSettingsUseCase::class, null, DestinationListViewModelFactory, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // ChangeMevoAnimationColorUseCase is a Factory made by PairedServicesFactory, so
                // each call site gets its own object.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ChangeMevoAnimationColorUseCase::class, null, PairedServicesFactory, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until SaveStaticShotUseCase exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SaveStaticShotUseCase::class, null, SaveStaticShotUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ConnectionSettingsUseCase::class, null, BridgeFactory2, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until UpdateAdjustmentsUseCase exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, UpdateAdjustmentsUseCase::class, null, UpdateAdjustmentsUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, UpdateMevoSettingsUseCase2::class, null, PairFactoryLambda(), DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until MevoSettingsUpdater exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsUpdater::class, null, MevoSettingsUpdaterDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CameraShutdownUseCase::class, null, CameraStatusHelperFactory, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // MevoInputFlowUseCase and ObserveMevoInputsUseCase on the next line are both
                // Factory bindings. Two callers asking for them get separate use-case objects.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoInputFlowUseCase::class, null, NetworkServiceFactory, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // The two get() calls fill the two constructor parameters of
                // ObserveMevoInputsUseCase by their declared types. They run again for every
                // lookup, since this is a Factory. A Single argument is therefore shared across
                // the copies, while a Factory argument is not.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ObserveMevoInputsUseCase::class, null, { _ -> ObserveMevoInputsUseCase(get(), get()) }, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // MevoSettingsSaveUseCase2 and SetMevoSettingsUseCase are Single, unlike the
                // Factory use cases around them. Their state is therefore shared by every caller
                // for as long as the container lives.
                // LEFT OUT until MevoSettingsSaveUseCase2 compiles: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsSaveUseCase2::class, null, MevoSettingsSaveUseCase2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until SetMevoSettingsUseCase exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SetMevoSettingsUseCase::class, null, SetMevoSettingsUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // SelectedMevoIdHolder is a Factory binding, so a new holder is made on each
                // lookup, and whatever it returns must come from shared dependencies.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SelectedMevoIdHolder::class, null, ServiceWrapperFactory, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until MevoSettingsUseCase exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsUseCase::class, null, MevoSettingsUseCaseDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, TargetBitrateResolver::class, null, { _ -> TargetBitrateResolver(get(), get(), get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until LiveStateProvider exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LiveStateProvider::class, null, LiveStateProviderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, FwRepositoryHolder::class, null, { _ -> FwRepositoryHolder(get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // MulticamServiceHolder3 closes group 3 with a one-argument Single. It is a
                // different key from MulticamServiceHolder in group 2 and MulticamServiceHolder2
                // in group 12, so each of the three is built separately.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MulticamServiceHolder3::class, null, { _ -> MulticamServiceHolder3(get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // Group 4 registers storage, logging, network, display, audio, remote configuration
            // and API bindings. Every binding in it is a Single except WrapperHolder, which is a
            // Factory.
            4 -> {
                // The binding is keyed only by PreferencesStore. The name of the value that
                // creates it, AudioManagerFactory, plays no part in lookups.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, PreferencesStore::class, null, AudioManagerFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // All callers in the root scope share one LogFileManager, created from its
                // Definition's INSTANCE.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LogFileManager::class, null, LogFileManagerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // MevoRecordingStore comes from FileStorageFactory and is shared as a Single.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoRecordingStore::class, null, FileStorageFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // ConnectionUtils comes from an imported package and is bound by that class. It is
                // created by the LivestreamConnectionModule value and shared as a Single.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ConnectionUtils::class, null, LivestreamConnectionModule, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // EglDisplayHolder is a Single. Group 5 registers EglState separately, and the two
                // are independent keys.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, EglDisplayHolder::class, null, EglDisplayHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // InternetNetworkController is imported from another package and bound here as a
                // Single through its Definition's INSTANCE.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, InternetNetworkController::class, null, InternetNetworkControllerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until Wrapper exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, Wrapper::class, null, WrapperDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, InternetHolderRegistrar::class, null, InternetHolderRegistrarDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // RemoveNetworkHolder and InternetHolderRegistrar just above are separate Single
                // keys, each created once from its own Definition INSTANCE.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, RemoveNetworkHolder::class, null, RemoveNetworkHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // ProductionPreviewController takes one dependency through get(). As a Single, it
                // resolves that argument on its first lookup only.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ProductionPreviewController::class, null, { _ -> ProductionPreviewController(get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // AudioVolumeDependencies is created by ProfileViewModelFactory and built once as
                // a Single.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AudioVolumeDependencies::class, null, ProfileViewModelFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // NoisyAudioMonitor is a Single, so one monitor serves every caller in the root
                // scope.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, NoisyAudioMonitor::class, null, NoisyAudioMonitorFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // AudioVolumeHolder uses the instance field of ContextServiceFactory8.
                // AudioVolumeDelegate in group 5 is a separate Single key.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AudioVolumeHolder::class, null, ContextServiceFactory8.instance, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // ClockSync takes one get() argument and is a Single, so callers share its state.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ClockSync::class, null, { _ -> ClockSync(get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // StorageSpaceChecker is made by StorageStatsProvider. The platform classes
                // StorageManager and StorageStatsManager are bound separately in group 17.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StorageSpaceChecker::class, null, StorageStatsProvider, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // KeyEventSource is a Single from EmptyStateFactory2, so every caller shares one
                // source object.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, KeyEventSource::class, null, EmptyStateFactory2, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // ApplicationRemoteConfig, and ApiKeysProvider, YoutubeApi and DispatcherProvider
                // on the next lines, are all Singles. Each is created from its own Definition
                // INSTANCE on first lookup.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ApplicationRemoteConfig::class, null, ApplicationRemoteConfigDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ApiKeysProvider::class, null, ApiKeysProviderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, YoutubeApi::class, null, YoutubeApiDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // Because DispatcherProvider is a Single, every binding that receives it through
                // get() uses the same provider object.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, DispatcherProvider::class, null, DispatcherProviderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // WrapperHolder is the only Factory in group 4. Each lookup builds a new holder
                // and runs get() for its one argument again.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, WrapperHolder::class, null, { _ -> WrapperHolder(get()) }, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // WifiManagerUtils is created through the instance field of ContextServiceFactory2
                // and kept as a Single.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, WifiManagerUtils::class, null, ContextServiceFactory2.instance, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // AssetManager is a platform class bound directly by its type. Any other
                // definition of AssetManager under the same qualifier would target the same lookup
                // key.
                // LEFT OUT until AssetManagerDefinition exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AssetManager::class, null, AssetManagerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ImageRepository::class, null, ContextUiServiceFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until PlatformRepository exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, PlatformRepository::class, null, PlatformRepositoryDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until ProcessRepository exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ProcessRepository::class, null, ProcessRepositoryDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
            }

            // Group 5 registers mixer, scene, audio volume, reconnect, stream state, graphics and
            // event bindings. Every one of them is a Single, so each is built once per root scope
            // and then shared.
            5 -> {
                // LEFT OUT until MulticamServiceController exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MulticamServiceController::class, null, MulticamServiceControllerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, EglState::class, null, EglStateDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // SceneManager is the imported class, created by SceneManagerProvider. Group 15
                // binds SceneManagerHolder as a separate Factory key.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneManager::class, null, SceneManagerProvider, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // AudioVolumeDelegate has five constructor arguments, the most of any lambda in
                // this file, each filled by get() from its declared type. All five must resolve on
                // the first lookup, or the Single is not created.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AudioVolumeDelegate::class, null, { _ -> AudioVolumeDelegate(get(), get(), get(), get(), get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // The creation value of MevoReconnectManager is a SessionCoordinatorFactoryLambda
                // object made during registration. The Single it produces is built once.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoReconnectManager::class, null, SessionCoordinatorFactoryLambda(), DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // StreamAnalyticsReporter comes from MixerFactory4 as a Single.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StreamAnalyticsReporter::class, null, MixerFactory4, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // MultiCameraDisposableHolder takes two dependencies through get(). Being a
                // Single, it keeps them for the life of the root scope.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MultiCameraDisposableHolder::class, null, { _ -> MultiCameraDisposableHolder(get(), get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // StreamStateHolder likewise resolves two arguments once. Every caller reads the
                // same holder, so its state is shared.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StreamStateHolder::class, null, { _ -> StreamStateHolder(get(), get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // AutoDirectorController is a Single from its Definition INSTANCE. Each lookup
                // returns the same controller, while each lookup of AutoDirectorConfigRepository
                // in group 2 returns a new object.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AutoDirectorController::class, null, AutoDirectorControllerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // GfxItemStore takes two get() arguments. GfxItemRepository and the other Gfx
                // types in group 8 are separate keys.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GfxItemStore::class, null, { _ -> GfxItemStore(get(), get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // MulticamController passes the scope (this) and the lookup parameters (it) to
                // MixerServiceFactory2. Since it is a Single, only the parameters given on the
                // first lookup reach the created object, and later ones are not used.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MulticamController::class, null, { MixerServiceFactory2(this, it) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // CaptureStateHolder has a no-argument constructor, so its lambda calls get() zero
                // times. CaptureStateHolder2 in group 9 is a separate key.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureStateHolder::class, null, { _ -> CaptureStateHolder() }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // EventBus is a Single, so every caller that gets it through the container shares
                // the same EventBus object.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, EventBus::class, null, EventBusFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // Group 6 registers camera connection, developer toggles and settings, log file
            // holders, a latency use case and build info, all as Singles.
            6 -> {
                // LEFT OUT until SettingsStore exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SettingsStore::class, null, SettingsStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CameraConnection::class, null, CameraConnectionDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // DevFeatureToggles is created by a DevFeatureTogglesFactory object constructed
                // during this registration. Being a Single, all callers read the toggles from one
                // shared object.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, DevFeatureToggles::class, null, DevFeatureTogglesFactory(), DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until DevCameraStore exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, DevCameraStore::class, null, DevCameraStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, DevSettingsSource::class, null, DevSettingsSourceDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until CaptureSessionHolder exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureSessionHolder::class, null, CaptureSessionHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, DevLogSettings::class, null, RecordSessionFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LogFileWriterHolder and LogFileHolder below are separate Single keys, and
                // LogFileManager in group 4 is a third.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LogFileWriterHolder::class, null, LogFileWriterHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LogFileHolder comes from the LogFileHolderFactory value and is built once.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LogFileHolder::class, null, LogFileHolderFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // SetMvtpSourceLatencyUseCase is a use case bound as a Single, with two get()
                // arguments resolved once. This differs from the Factory use cases of groups 0 and
                // 3.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SetMvtpSourceLatencyUseCase::class, null, { _ -> SetMvtpSourceLatencyUseCase(get(), get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // DevSettingsHolder is a Single from DevSettingsHolderFactory, and
                // DevSettingsSource above is a different key.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, DevSettingsHolder::class, null, DevSettingsHolderFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // DevBuildInfo closes group 6 as a Single created by TripleServiceFactory.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, DevBuildInfo::class, null, TripleServiceFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // Group 7 registers two Factory bindings, one of which is marked as a view model.
            7 -> {
                // The definition is kept in a local value instead of being built inline. That way
                // the same object can be handed first to addDefinition and then to
                // markAsViewModel.
                val viewModelDefinition = BeanDefinition(module.rootScope, FirmwareChangelogViewModel::class, null, FirmwareChangelogViewModelDefinition, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false))
                DefinitionUtils.addDefinition(module.definitions, viewModelDefinition)
                // This is the only definition in the file passed to markAsViewModel.
                DefinitionUtils.markAsViewModel(viewModelDefinition)
                // NetworkClient is a Factory from NetworkServiceDefinition and is not marked as a
                // view model, so each lookup just builds a new client.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, NetworkClient::class, null, NetworkServiceDefinition, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
            }

            // Group 8 registers graphics items, logos, over-the-shoulder preview and mixer
            // settings, every one as a Single.
            8 -> {
                // The key is GfxItemRepository, while the object built is a DefaultGfxRepository
                // with one get() argument. No secondary types are listed, so asking the container
                // for DefaultGfxRepository itself does not find this binding.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GfxItemRepository::class, null, { _ -> DefaultGfxRepository(get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // GfxRepositoryApi is a separate Single key from GfxItemRepository, created by
                // GfxRepositoryFactory.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GfxRepositoryApi::class, null, GfxRepositoryFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // GfxItemsUseCase is bound as a Single from KoinSecondDependencyFactory, so one
                // use-case object is shared.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GfxItemsUseCase::class, null, KoinSecondDependencyFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until GfxRemoteSearchResult exists (GfxItemSearch needs it): DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GfxItemSearch::class, null, GfxItemSearchDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LogoRepository::class, null, StreamDestinationProvider, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // OverShoulderPreviewUseCase is a Single from ContextDependentFactory2.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, OverShoulderPreviewUseCase::class, null, ContextDependentFactory2, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until OverShoulderRepository exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, OverShoulderRepository::class, null, OverShoulderRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MixerSettings::class, null, PairedServiceFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until MixerSettingsStore exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MixerSettingsStore::class, null, MixerSettingsStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, UpdateGfxItemUseCase::class, null, RepositoryPairFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // Group 9 covers capture, recording, going live, rate-us and error-mapping bindings.
            // The list runs as Single from CaptureStateRepository through GoLivePlatformHolder,
            // then Factory from SystemStorageHolder through SettingsFlowUseCase, then Single again
            // from AnalyticsDependencies to the end.
            9 -> {
                // CaptureStateRepository is a Single created by CaptureStateRepositoryFactory.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureStateRepository::class, null, CaptureStateRepositoryFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // StopCaptureUseCases takes two arguments through get() and is a Single.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StopCaptureUseCases::class, null, { _ -> StopCaptureUseCases(get(), get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // StopRecordingHelper resolves four dependencies on its first lookup. As a Single,
                // any Factory among them is captured once and not renewed.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StopRecordingHelper::class, null, { _ -> StopRecordingHelper(get(), get(), get(), get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // AudioRouter takes three dependencies, and one shared router serves all callers.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AudioRouter::class, null, { _ -> AudioRouter(get(), get(), get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until CaptureSessionUseCase exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureSessionUseCase::class, null, CaptureSessionUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StreamStateUseCase::class, null, { _ -> StreamStateUseCase(get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // PlatformStatusStore takes two get() arguments and is a Single.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, PlatformStatusStore::class, null, { _ -> PlatformStatusStore(get(), get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // CaptureErrorStream is one shared object from CaptureErrorStreamFactory.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureErrorStream::class, null, CaptureErrorStreamFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // CaptureDurationFormatter comes from MulticamMixerFactory5. The binding key is
                // CaptureDurationFormatter whatever the creation value is called.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureDurationFormatter::class, null, MulticamMixerFactory5, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // ReconnectingStateUseCase is a Single from MulticamMixerFactory. Only the primary
                // class decides the lookup key.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ReconnectingStateUseCase::class, null, MulticamMixerFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // CaptureStartDependencies is a Single from GoLivePresenterFactory. The
                // CaptureStarter Factory further down is a different key.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureStartDependencies::class, null, GoLivePresenterFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // CaptureDependencies uses the instance field of MixerHandlerFactory as its
                // creation function.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureDependencies::class, null, MixerHandlerFactory.instance, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // CaptureStateHolder2 and CaptureStateHolder in group 5 are separate Single keys,
                // each built once.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureStateHolder2::class, null, CaptureStateHolderFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // StreamMonitorHolder is a Single from ControllerWrapperFactory.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StreamMonitorHolder::class, null, ControllerWrapperFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // GoLivePlatformHolder2 and GoLivePlatformHolder on the next line each take one
                // get() argument and are separate Single keys.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GoLivePlatformHolder2::class, null, { _ -> GoLivePlatformHolder2(get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // GoLivePlatformHolder is the last Single before the run of Factory bindings.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GoLivePlatformHolder::class, null, { _ -> GoLivePlatformHolder(get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // SystemStorageHolder starts the Factory run. Its creation value is a
                // SystemStorageHolderFactory object constructed during registration, and each
                // lookup builds a new holder.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SystemStorageHolder::class, null, SystemStorageHolderFactory(), DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // StartMevoBackupUseCase is a Factory from StreamHealthMonitorFactory, so each
                // caller gets its own use case.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StartMevoBackupUseCase::class, null, StreamHealthMonitorFactory, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // CaptureStarter is built with four get() arguments on each lookup. The lambda
                // fixes which constructor the container uses.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureStarter::class, null, { _ -> CaptureStarter(get(), get(), get(), get()) } /* PrestartControllerModule calls another constructor */, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // CaptureControllerHolder resolves its three arguments again on every lookup,
                // since it is a Factory.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureControllerHolder::class, null, { _ -> CaptureControllerHolder(get(), get(), get()) }, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // CaptureSettingsHolder is a Factory from PlatformSyncFactory.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureSettingsHolder::class, null, PlatformSyncFactory, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until AuthRepository exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AuthRepository::class, null, AuthRepositoryDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LocalRecordingStateHolder::class, null, ObjectDefinition, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until NotificationErrorRepository exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, NotificationErrorRepository::class, null, NotificationErrorRepositoryDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsRepositories::class, null, { DualParamFactory(this, it) }, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // SettingsCaptureDependencies takes three get() arguments, resolved anew on every
                // lookup.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SettingsCaptureDependencies::class, null, { _ -> SettingsCaptureDependencies(get(), get(), get()) }, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // SettingsFlowUseCase is a Factory from SettingsFlowUseCaseFactory and ends the
                // Factory run of this group.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SettingsFlowUseCase::class, null, SettingsFlowUseCaseFactory, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until CaptureStatusUseCase exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureStatusUseCase::class, null, CaptureStatusUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until CaptureStateObserver exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureStateObserver::class, null, CaptureStateObserverDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AnalyticsDependencies::class, null, StatusPresenterFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // RateUsUseCase2 is a Single, created by a PairedServiceFactoryLambda object made
                // during registration.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, RateUsUseCase2::class, null, PairedServiceFactoryLambda(), DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // RateUsUseCase is a separate Single key with two get() arguments.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, RateUsUseCase::class, null, { _ -> RateUsUseCase(get(), get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // AppSettingsHolder4 is a Single here, while AppSettingsHolder6 in group 0 is a
                // Factory. The two are distinct keys with different lifetimes.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AppSettingsHolder4::class, null, { _ -> AppSettingsHolder4(get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until GoLiveSettingsHolder3Definition exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GoLiveSettingsHolder3::class, null, GoLiveSettingsHolder3Definition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // CaptureStateMapper is bound here, in group 9, while a type named
                // CameraStateMapper is bound in group 3. They are separate classes and separate
                // lookup keys.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureStateMapper::class, null, { _ -> CaptureStateMapper() }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // CaptureErrorMapper uses the instance field of MixerFactory2 and is a Single.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CaptureErrorMapper::class, null, MixerFactory2.instance, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // StartCaptureErrorMapper is a separate Single key from CaptureErrorMapper.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StartCaptureErrorMapper::class, null, StartCaptureErrorMapperFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // GoLivePlatformRepository2 ends group 9 as a Single from
                // GoLivePlatformServiceFactory.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, GoLivePlatformRepository2::class, null, GoLivePlatformServiceFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // Group 10 registers Mevo settings, locale, preset and adjustments bindings, all as
            // Singles.
            10 -> {
                // MevoSettingsGateway is a Single created by the MevoSettingsGatewayDefinition
                // value.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsGateway::class, null, MevoSettingsGatewayDefinition, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // The key is LocaleRepository, but the object built is MevoPresetRepository.
                // Context is named explicitly in get<android.content.Context>() because its result
                // is used only for .assets, which gives nothing to infer the type from. That
                // AssetManager is passed as the first argument, followed by two more get()
                // results. Asking for MevoPresetRepository itself does not find this binding.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LocaleRepository::class, null, { _ -> MevoPresetRepository(get<android.content.Context>().assets, get(), get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // MevoDependencies is a Single from MulticamMixerDefinition.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoDependencies::class, null, MulticamMixerDefinition, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // PresetRepositoryHolder is a Single from RepositoryDefinition2.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, PresetRepositoryHolder::class, null, RepositoryDefinition2, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // Unlike the underscore lambdas, this one names its parameters p and passes them,
                // with the scope, to MevoAdjustmentsPresetHolderFactory. As a Single, only the
                // parameters of the first lookup are used.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoAdjustmentsPresetHolder::class, null, { p -> MevoAdjustmentsPresetHolderFactory(this, p) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // AdjustmentsHolder takes one get() argument and is a Single.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AdjustmentsHolder::class, null, { _ -> AdjustmentsHolder(get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // Group 11 registers camera and multicam controller holders and Mevo settings holders,
            // all as Singles.
            11 -> {
                // The result of CameraControllerHolderFactory(this, it) is cast to
                // CameraControllerHolder. If the returned object is of another class, the cast
                // throws ClassCastException when the holder is first requested, not when the group
                // is registered.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CameraControllerHolder::class, null, { CameraControllerHolderFactory(this, it) as CameraControllerHolder }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // MultiCameraControllerHolder and MultiCameraControllerHolder2 on the next line
                // are different Single keys with different creation values.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MultiCameraControllerHolder::class, null, KoinDependencyFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MultiCameraControllerHolder2::class, null, OperatorFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // MevoSettingsUseCaseHolder takes one argument through get(), resolved once.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsUseCaseHolder::class, null, { _ -> MevoSettingsUseCaseHolder(get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // MevoSettingsHolder2 is a Single from StorageFactory.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSettingsHolder2::class, null, StorageFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // MultiCameraDependencies is created by a CompositeServiceFactoryLambda object
                // built during registration.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MultiCameraDependencies::class, null, CompositeServiceFactoryLambda(), DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // MulticamHolder is a Single from MulticamMixerFactory6, separate from
                // MulticamMixerHolder in group 15.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MulticamHolder::class, null, MulticamMixerFactory6, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // Group 12 registers firmware, app context, camera lookup, browser and password
            // bindings, all as Singles.
            12 -> {
                // MevoFwRepository is a Single. FwRepositoryHolder in group 3 and
                // LatestFwRepositoryHolder below are separate keys.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoFwRepository::class, null, MevoFwRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // AppContextHolder2 is a Single from its Definition INSTANCE.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AppContextHolder2::class, null, AppContextHolder2Definition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until SettingsHolderRepository exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SettingsHolderRepository::class, null, SettingsHolderRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, CameraLookup::class, null, CameraLookupDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // BrowserControllerHolder, and BrowserMevosUseCaseHolder below it, are created by
                // plain Definition values rather than through an INSTANCE field.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, BrowserControllerHolder::class, null, BrowserControllerHolderDefinition, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, BrowserMevosUseCaseHolder::class, null, BrowserMevosUseCaseHolderDefinition, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // PasswordsProvider, PasswordSaver and PasswordsStorageHolder are three separate
                // Single keys, and NetworkPasswordStore in group 3 is a fourth.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, PasswordsProvider::class, null, PasswordsProviderDefinition, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, PasswordSaver::class, null, PasswordSaverFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // PasswordsStorageHolder takes one get() argument, resolved once.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, PasswordsStorageHolder::class, null, { _ -> PasswordsStorageHolder(get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LatestFwRepositoryHolder, LatestFwDependencies and LatestFwInfoProvider are each
                // Singles built from their own Definition INSTANCE.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LatestFwRepositoryHolder::class, null, LatestFwRepositoryHolderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LatestFwDependencies::class, null, LatestFwDependenciesDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, LatestFwInfoProvider::class, null, LatestFwInfoProviderDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // FirmwareVersionChecker is bound to the VimeoRepositoryDefinition value. Only the
                // FirmwareVersionChecker class is the lookup key.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, FirmwareVersionChecker::class, null, VimeoRepositoryDefinition, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, FirmwareSupportChecker::class, null, FirmwareSupportCheckerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // MulticamServiceHolder2 is a Single from CameraSceneServiceFactory.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MulticamServiceHolder2::class, null, CameraSceneServiceFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // Group 13 holds a single Factory binding.
            13 -> {
                // The key is UnitCoroutineUseCase, while the object is a ConfigSyncUseCase built
                // with two get() arguments. Because this is a Factory, each lookup yields a new
                // ConfigSyncUseCase. ConfigSyncUseCase is not a lookup key of its own.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, UnitCoroutineUseCase::class, null, { _ -> ConfigSyncUseCase(get(), get()) }, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
            }

            // Group 14 registers the rect mappers as Singles and the static-shot bindings as
            // Factories.
            14 -> {
                // NormalizedRectMapper is a Single from NoArgDefinition.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, NormalizedRectMapper::class, null, NoArgDefinition, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // SourceToRectMapper passes the scope and the lookup parameters to
                // EmptyServiceFactory2. As a Single, parameters given after the first lookup are
                // not used.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SourceToRectMapper::class, null, { EmptyServiceFactory2(this, it) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until RectMapperService exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, RectMapperService::class, null, RectMapperServiceDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until StaticShotComposite exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StaticShotComposite::class, null, StaticShotCompositeDefinition.INSTANCE, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StaticShotHolder::class, null, KoinRepositoryFactory, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // DeleteStaticShotUseCase is a Factory from SettingsModuleFactory.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, DeleteStaticShotUseCase::class, null, SettingsModuleFactory, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // The creation value of StaticShotSelection is the DUAL_DEPENDENCY_FACTORY_LAMBDA
                // constant, so the same function object is reused every time this group is
                // applied.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StaticShotSelection::class, null, DUAL_DEPENDENCY_FACTORY_LAMBDA, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
            }

            // Group 15 registers scene repositories, mixer holders and scene observers. All are
            // Singles except SmallScenesDependencies and SceneManagerHolder, which are Factories.
            15 -> {
                // SceneRepository is a Single. The five SceneRepositoryHolder classes in this
                // group are each separate keys.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneRepository::class, null, SceneRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // SceneRepositoryHolder2 takes one get() argument.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneRepositoryHolder2::class, null, { _ -> SceneRepositoryHolder2(get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // SceneMixerDependencies is a Single from MulticamMixerFactory3.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneMixerDependencies::class, null, MulticamMixerFactory3, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until SceneStore exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneStore::class, null, SceneStoreDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneRepositoryHolder5::class, null, { _ -> SceneRepositoryHolder5(get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // MevoSceneDependencies takes three get() arguments, resolved once.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MevoSceneDependencies::class, null, { _ -> MevoSceneDependencies(get(), get(), get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // TransitionMixerHolder is a Single from MixerAdapterFactory.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, TransitionMixerHolder::class, null, MixerAdapterFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until ObserveAllScenesUseCase exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ObserveAllScenesUseCase::class, null, ObserveAllScenesUseCaseDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneRepositoryHolder4::class, null, { _ -> SceneRepositoryHolder4(get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // SceneRepositoryHolder3 uses CameraFactory, unlike SceneRepositoryHolder2, 4 and
                // 5, which use one-argument lambdas.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneRepositoryHolder3::class, null, CameraFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // SceneListProvider2 and SceneListProvider are separate Single keys with different
                // creation values.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneListProvider2::class, null, SceneListProviderFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // ScenesObserverHolder is a Single from SettingsServiceFactory.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, ScenesObserverHolder::class, null, SettingsServiceFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // SceneListProvider takes one get() argument and is built once.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneListProvider::class, null, { _ -> SceneListProvider(get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // MulticamMixerHolder takes one argument through get().
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, MulticamMixerHolder::class, null, { _ -> MulticamMixerHolder(get()) }, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // SmallScenesDependencies is a Factory, so each lookup builds a new object from
                // RecordingControllerFactory.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SmallScenesDependencies::class, null, RecordingControllerFactory, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // SceneManagerHolder is a Factory from SceneManagerDefinition, while group 5 binds
                // SceneManager itself as a Single.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneManagerHolder::class, null, SceneManagerDefinition, DefinitionKind.Factory, emptyList(), module.makeOptions(false, false)))
                // SceneRepositoryHolder is a Single from SceneRepositoryHolderFactory.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SceneRepositoryHolder::class, null, SceneRepositoryHolderFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // RemoveFfovOutputSceneUseCase is bound as a Single from SceneServiceFactory.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, RemoveFfovOutputSceneUseCase::class, null, SceneServiceFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // Group 16 holds one binding.
            16 -> {
                // SourceRepository is a Single from the MediaSourceStatisticsCacheDefinition
                // value.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SourceRepository::class, null, MediaSourceStatisticsCacheDefinition, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // LEFT OUT until SourceStatisticsRepository exists: DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, SourceStatisticsRepository::class, null, SourceStatisticsRepositoryDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            // Group 17 binds three Android system service classes by their platform types.
            17 -> {
                // StorageManager is keyed by the platform class, so any code asking the container
                // for StorageManager gets this one Single.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StorageManager::class, null, StorageManagerFactory, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // StorageStatsManager is part of the Android platform from API level 26 on.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, StorageStatsManager::class, null, StorageStatsManagerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
                // AudioManager is bound by its platform class and built once.
                DefinitionUtils.addDefinition(module.definitions, BeanDefinition(module.rootScope, AudioManager::class, null, AudioManagerDefinition.INSTANCE, DefinitionKind.Single, emptyList(), module.makeOptions(false, false)))
            }

            else -> throw NullPointerException()
        }
    }

    companion object {
        /**
         * INSTANCE0 applies the settings and transition-type group.
         */
        @JvmField val INSTANCE0 = KoinModuleDefinitions(0)
        @JvmField val INSTANCE1 = KoinModuleDefinitions(1)
        @JvmField val INSTANCE2 = KoinModuleDefinitions(2)
        /**
         * INSTANCE3 applies the largest group, holding most of the Mevo input and settings
         * bindings.
         */
        @JvmField val INSTANCE3 = KoinModuleDefinitions(3)
        @JvmField val INSTANCE4 = KoinModuleDefinitions(4)
        @JvmField val INSTANCE5 = KoinModuleDefinitions(5)
        @JvmField val INSTANCE6 = KoinModuleDefinitions(6)
        @JvmField val INSTANCE7 = KoinModuleDefinitions(7)
        @JvmField val INSTANCE8 = KoinModuleDefinitions(8)
        /**
         * INSTANCE9 applies the capture and going-live group.
         */
        @JvmField val INSTANCE9 = KoinModuleDefinitions(9)
        @JvmField val INSTANCE10 = KoinModuleDefinitions(10)
        @JvmField val INSTANCE11 = KoinModuleDefinitions(11)
        @JvmField val INSTANCE12 = KoinModuleDefinitions(12)
        @JvmField val INSTANCE13 = KoinModuleDefinitions(13)
        @JvmField val INSTANCE14 = KoinModuleDefinitions(14)
        @JvmField val INSTANCE15 = KoinModuleDefinitions(15)
        @JvmField val INSTANCE16 = KoinModuleDefinitions(16)
        /**
         * INSTANCE17 uses the highest index that invoke handles. A directly constructed instance
         * with any higher index reaches the else branch.
         */
        @JvmField val INSTANCE17 = KoinModuleDefinitions(17)
    }
}
