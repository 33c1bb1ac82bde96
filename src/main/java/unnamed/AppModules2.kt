@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.ralvalix.ce.SplashActivity
import com.ralvalix.ce.SplashViewModel
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import com.ralvalix.ce.presentation.crop.MevoCropViewModel
import com.ralvalix.ce.presentation.mevo_about.MevoAboutViewModel
import com.ralvalix.ce.presentation.mevo_details.MevoDetailsViewModel
import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsViewModel
import com.ralvalix.ce.ui.asset.AddAssetViewModel
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.ce.ui.main.MainViewModel
import com.ralvalix.ce.ui.production.ProductionViewModel
import com.ralvalix.ce.ui.production.assistant.director.AutoDirectorViewModel
import com.ralvalix.ce.ui.production.audio_mixer.AudioMixerViewModel
import com.ralvalix.ce.ui.production.gfx.GfxListViewModel
import com.ralvalix.ce.ui.production.scenes.ScenesListViewModel
import com.ralvalix.ce.ui.service.ServiceLifecycleDelegate
import com.ralvalix.mevo_list.list.CameraListViewModel
import com.ralvalix.mevo_list.ui.dev.DevOptionsViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.module.addDefinition
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

/**
 * Koin-style module declarations. Each BeanDefinition is given scope, bound type, qualifier (null
 * here), factory, kind, secondary types and options, in that order.
 */
object AppModules2 {
    /**
     * Exposed as a plain static field so Java callers can read the module without a getter.
     */
    @JvmField
    val appModule = module {
        // Definitions scoped to the splash screen
        val splashScope = TypeQualifier(SplashActivity::class)
        // Kind.Single makes one instance per splash scope, so the splash activity and its
        // collaborators share it while that scope lives.
        // LEFT OUT until ActivityScopedDependency exists: definitions.addDefinition(
            // BeanDefinition(splashScope, ActivityScopedDependency::class, null, ActivityScopedDependencyDefinition.SPLASH,
                // Kind.Single, emptyList(), Options(false, false))
        // )
        // The scope qualifier is registered after its definitions. Both definitions and scope
        // belong to this module and are declared together.
        scopes.add(splashScope)

        // Definitions scoped to the main activity
        val activityScopeQualifier = TypeQualifier(MainActivity::class)
        // LEFT OUT until ActivityScopedDependency exists: definitions.addDefinition(
            // BeanDefinition(activityScopeQualifier, ActivityScopedDependency::class, null,
                // ActivityScopedDependencyDefinition.MAIN, Kind.Single, emptyList(), Options(false, false))
        // )
        // MainActivityDependency exists only inside the MainActivity scope and cannot be resolved
        // from the root scope.
        // LEFT OUT until MainActivityDependency exists: definitions.addDefinition(
            // BeanDefinition(activityScopeQualifier, MainActivityDependency::class, null,
                // MainActivityDependencyDefinition.INSTANCE, Kind.Single, emptyList(), Options(false, false))
        // )
        scopes.add(activityScopeQualifier)

        // Root-scope singletons live for the whole container. Each is built lazily on first
        // request because both option flags are false.
        // LEFT OUT until AppSingleton exists: definitions.addDefinition(
            // BeanDefinition(rootScope, AppSingleton::class, null, AppSingletonDefinition.INSTANCE, Kind.Single,
                // emptyList(), makeOptions(false, false))
        // )
        definitions.addDefinition(
            BeanDefinition(rootScope, ServiceLifecycleDelegate::class, null,
                serviceLifecycleDelegateFactory, Kind.Single, emptyList(), makeOptions(false, false))
        )
        // LEFT OUT until AppService exists: definitions.addDefinition(
            // BeanDefinition(rootScope, AppService::class, null, AppServiceDefinition.INSTANCE, Kind.Single,
                // emptyList(), makeOptions(false, false))
        // )
        // LEFT OUT until AppManager exists: definitions.addDefinition(
            // BeanDefinition(rootScope, AppManager::class, null, AppManagerDefinition.INSTANCE, Kind.Single,
                // emptyList(), makeOptions(false, false))
        // )
        // LEFT OUT until AppController exists: definitions.addDefinition(
            // BeanDefinition(rootScope, AppController::class, null, AppControllerDefinition.INSTANCE, Kind.Single,
                // emptyList(), makeOptions(false, false))
        // )
        // LEFT OUT until AppProvider exists: definitions.addDefinition(
            // BeanDefinition(rootScope, AppProvider::class, null, AppProviderDefinition.INSTANCE, Kind.Single,
                // emptyList(), makeOptions(false, false))
        // )
    }

    /**
     * Kind.Factory means every lookup builds a new SessionStore. Any state meant to be shared must
     * live elsewhere.
     */
    @JvmField
    val sharedModule = module {
        definitions.addDefinition(
            BeanDefinition(rootScope, SessionStore::class, null, DeviceControllerFactory, Kind.Factory,
                emptyList(), makeOptions(false, false))
        )
    }

    @JvmField
    val productionModule = module {
        // View models are factories: a fresh instance per request, with lifetime left to the
        // view-model owner that asks for it.
        val baseViewModel = BeanDefinition(rootScope, BaseViewModel::class, null, BaseViewModelDefinition,
            Kind.Factory, emptyList(), makeOptions(false, false))
        definitions.addDefinition(baseViewModel)
        // Marks the registered definition as a view model. It runs on the same instance that was
        // just added, so it must stay inside this block, before the module is loaded.
        baseViewModel.setIsViewModel()

        val mainViewModel = BeanDefinition(rootScope, MainViewModel::class, null, MainViewModelFactory,
            Kind.Factory, emptyList(), makeOptions(false, false))
        definitions.addDefinition(mainViewModel)
        mainViewModel.setIsViewModel()

        // LEFT OUT until ProductionContainerViewModel exists: val productionContainerViewModel = BeanDefinition(rootScope, ProductionContainerViewModel::class, null,
            // ProductionContainerViewModelDefinition.INSTANCE, Kind.Factory, emptyList(), makeOptions(false, false))
        // definitions.addDefinition(productionContainerViewModel)
        // productionContainerViewModel.setIsViewModel()

        val cameraListViewModel = BeanDefinition(rootScope, CameraListViewModel::class, null,
            CameraListViewModelFactory, Kind.Factory, emptyList(), makeOptions(false, false))
        definitions.addDefinition(cameraListViewModel)
        cameraListViewModel.setIsViewModel()

        val productionViewModel = BeanDefinition(rootScope, ProductionViewModel::class, null,
            ProductionViewModelFactory2, Kind.Factory, emptyList(), makeOptions(false, false))
        definitions.addDefinition(productionViewModel)
        productionViewModel.setIsViewModel()

        val devOptionsViewModel = BeanDefinition(rootScope, DevOptionsViewModel::class, null,
            DevOptionsViewModelFactory, Kind.Factory, emptyList(), makeOptions(false, false))
        definitions.addDefinition(devOptionsViewModel)
        devOptionsViewModel.setIsViewModel()

        val splashViewModel = BeanDefinition(rootScope, SplashViewModel::class, null,
            SplashViewModelDefinition.INSTANCE, Kind.Factory, emptyList(), makeOptions(false, false))
        definitions.addDefinition(splashViewModel)
        splashViewModel.setIsViewModel()

        val scenesListViewModel = BeanDefinition(rootScope, ScenesListViewModel::class, null,
            ScenesViewModelFactory, Kind.Factory, emptyList(), makeOptions(false, false))
        definitions.addDefinition(scenesListViewModel)
        scenesListViewModel.setIsViewModel()

        val addAssetViewModel = BeanDefinition(rootScope, AddAssetViewModel::class, null,
            AddAssetViewModelDefinition, Kind.Factory, emptyList(), makeOptions(false, false))
        definitions.addDefinition(addAssetViewModel)
        addAssetViewModel.setIsViewModel()

        val gfxListViewModel = BeanDefinition(rootScope, GfxListViewModel::class, null,
            GfxListViewModelFactory, Kind.Factory, emptyList(), makeOptions(false, false))
        definitions.addDefinition(gfxListViewModel)
        gfxListViewModel.setIsViewModel()
    }

    /**
     * Separate modules let callers load or unload feature groups independently. All bindings still
     * sit in the root scope.
     */
    @JvmField
    val audioModule = module {
        val audioMixerViewModel = BeanDefinition(rootScope, AudioMixerViewModel::class, null,
            AudioMixerViewModelFactory.definition, Kind.Factory, emptyList(), makeOptions(false, false))
        definitions.addDefinition(audioMixerViewModel)
        audioMixerViewModel.setIsViewModel()
    }

    @JvmField
    val assistantModule = module {
        // LEFT OUT until CameraAssistantViewModel exists: val cameraAssistantViewModel = BeanDefinition(rootScope, CameraAssistantViewModel::class, null,
            // CameraAssistantViewModelDefinition.INSTANCE, Kind.Factory, emptyList(), makeOptions(false, false))
        // definitions.addDefinition(cameraAssistantViewModel)
        // cameraAssistantViewModel.setIsViewModel()

        val autoDirectorViewModel = BeanDefinition(rootScope, AutoDirectorViewModel::class, null,
            { _ -> AutoDirectorViewModel(get(), get(), get()) }, Kind.Factory, emptyList(), makeOptions(false, false))
        definitions.addDefinition(autoDirectorViewModel)
        autoDirectorViewModel.setIsViewModel()
    }

    /**
     * Four view models for the camera settings screens, each a factory with the view-model flag
     * set.
     */
    @JvmField
    val settingsModule = module {
        val mevoSettingsViewModel = BeanDefinition(rootScope, MevoSettingsViewModel::class, null,
            MevoSettingsViewModelDefinition, Kind.Factory, emptyList(), makeOptions(false, false))
        definitions.addDefinition(mevoSettingsViewModel)
        mevoSettingsViewModel.setIsViewModel()

        val mevoDetailsViewModel = BeanDefinition(rootScope, MevoDetailsViewModel::class, null,
            MevoDetailsViewModelFactory, Kind.Factory, emptyList(), makeOptions(false, false))
        definitions.addDefinition(mevoDetailsViewModel)
        mevoDetailsViewModel.setIsViewModel()

        val mevoAboutViewModel = BeanDefinition(rootScope, MevoAboutViewModel::class, null,
            MevoAboutViewModelDefinition, Kind.Factory, emptyList(), makeOptions(false, false))
        definitions.addDefinition(mevoAboutViewModel)
        mevoAboutViewModel.setIsViewModel()

        val mevoCropViewModel = BeanDefinition(rootScope, MevoCropViewModel::class, null,
            CropViewModelFactory, Kind.Factory, emptyList(), makeOptions(false, false))
        definitions.addDefinition(mevoCropViewModel)
        mevoCropViewModel.setIsViewModel()
    }
}
