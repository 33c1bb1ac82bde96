@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import org.koin.dsl.module as dependencyModule
import unnamed.DefinitionUtils.addDefinition
import unnamed.DefinitionUtils.markAsViewModel
import com.ralvalix.multicam.settings.domain.usecase.zendesk.SubmitZendeskTicketUseCase
import com.ralvalix.multicam.settings.domain.usecase.zendesk.ValidateTicketUseCase
import com.ralvalix.multicam.settings.presentation.about.AboutViewModel
import com.ralvalix.multicam.settings.presentation.crop_settings.CropSettingsViewModel
import com.ralvalix.multicam.settings.presentation.input.InputQualityViewModel
import com.ralvalix.multicam.settings.presentation.main.MainSettingsViewModel
import com.ralvalix.multicam.settings.presentation.open_source_licenses.OpenSourceLicensesViewModel
import com.ralvalix.multicam.settings.presentation.support.SubmitProblemViewModel
import com.ralvalix.multicam.settings.presentation.transition_type.TransitionTypeViewModel
import com.ralvalix.multicam.settings.presentation.transition_type.crossfade.CrossFadeViewModel
import com.ralvalix.multicam.settings.presentation.transition_type.diptocolor.DipToColorViewModel
import com.ralvalix.multicam.settings.presentation.transition_type.edgewipe.EdgeWipeViewModel
import com.ralvalix.multicam.settings.presentation.transition_type.slide.SlideViewModel
import com.ralvalix.multicam.settings.presentation.video_source_latency.VideoSourceLatencyViewModel

// Every definition is added to the module's definition set; view model definitions are also flagged as such.

/**
 * Source/Layout settings modules
 */
val sourceSettingsModule = dependencyModule {
    // Single definitions such as this one give one shared instance for the root scope. Every
    // consumer of the source config observer sees the same object.
    // LEFT OUT until ObserveSourceConfigUseCase exists: addDefinition(
        // definitions,
        // DependencyDefinition(
            // rootScope, ObserveSourceConfigUseCase::class, null, ObserveSourceConfigUseCaseProvider,
            // DefinitionKind.Single, emptyList(), makeOptions(false, false)
        // )
    // )
    // LEFT OUT until GetLayoutOptionsUseCase exists: addDefinition(
        // definitions,
        // DependencyDefinition(
            // rootScope, GetLayoutOptionsUseCase::class, null, GetLayoutOptionsUseCaseProvider,
            // DefinitionKind.Single, emptyList(), makeOptions(false, false)
        // )
    // )
}

/**
 * Main settings modules
 */
val mainSettingsModule = dependencyModule {
    // A view model takes two steps: build the definition into a local value, add it to the
    // module's definitions, then flag that same instance with markAsViewModel. Both calls must
    // receive the identical definition, so keep the local value rather than building it twice.
    val mainSettingsViewModel = DependencyDefinition(
        rootScope, MainSettingsViewModel::class, null, MainSettingsFactory,
        DefinitionKind.Factory, emptyList(), makeOptions(false, false)
    )
    addDefinition(definitions, mainSettingsViewModel)
    // Flagging comes after adding the definition. A definition that is flagged but never added
    // would not be in the module's definition set.
    markAsViewModel(mainSettingsViewModel)
}

/**
 * Transition type and transition adjust screens modules
 */
val transitionSettingsModule = dependencyModule {
    // Every view model here is a Factory, so each request builds a new instance. The screen's view
    // model layer, not this module, keeps it for the screen's lifetime.
    val transitionTypeViewModel = DependencyDefinition(
        rootScope, TransitionTypeViewModel::class, null, { _ -> TransitionTypeViewModel(get(), get()) },
        DefinitionKind.Factory, emptyList(), makeOptions(false, false)
    )
    addDefinition(definitions, transitionTypeViewModel)
    markAsViewModel(transitionTypeViewModel)
    // Use cases in the transition module are Factory, not Single, so each view model that asks for
    // one gets its own new instance. Switching one to Single would share its state across all
    // transition screens.
    // LEFT OUT until UpdateTransitionTypeUseCase exists: addDefinition(
        // definitions,
        // DependencyDefinition(
            // rootScope, UpdateTransitionTypeUseCase::class, null, UpdateTransitionTypeUseCaseProvider,
            // DefinitionKind.Factory, emptyList(), makeOptions(false, false)
        // )
    // )
    addDefinition(
        definitions,
        DependencyDefinition(
            rootScope, ApplyTransitionUseCase::class, null, TransitionUseCaseFactory,
            DefinitionKind.Factory, emptyList(), makeOptions(false, false)
        )
    )

    // Each transition style (cross fade, dip to color, slide, edge wipe) has its own view model,
    // registered the same way as the transition type view model.
    val crossFadeViewModel = DependencyDefinition(
        rootScope, CrossFadeViewModel::class, null, { _ -> CrossFadeViewModel(get(), get(), get()) },
        DefinitionKind.Factory, emptyList(), makeOptions(false, false)
    )
    addDefinition(definitions, crossFadeViewModel)
    markAsViewModel(crossFadeViewModel)

    val dipToColorViewModel = DependencyDefinition(
        rootScope, DipToColorViewModel::class, null, DipToColorViewModelFactory,
        DefinitionKind.Factory, emptyList(), makeOptions(false, false)
    )
    addDefinition(definitions, dipToColorViewModel)
    markAsViewModel(dipToColorViewModel)

    val slideViewModel = DependencyDefinition(
        rootScope, SlideViewModel::class, null, SlideDefinition,
        DefinitionKind.Factory, emptyList(), makeOptions(false, false)
    )
    addDefinition(definitions, slideViewModel)
    markAsViewModel(slideViewModel)

    val edgeWipeViewModel = DependencyDefinition(
        rootScope, EdgeWipeViewModel::class, null, { _ -> EdgeWipeViewModel(get(), get(), get()) },
        DefinitionKind.Factory, emptyList(), makeOptions(false, false)
    )
    addDefinition(definitions, edgeWipeViewModel)
    markAsViewModel(edgeWipeViewModel)

    // Every transition style has an observe and update use case pair registered together. A new
    // style needs both added, alongside its view model.
    addDefinition(
        definitions,
        DependencyDefinition(
            rootScope, ObserveCrossFadeSettingsUseCase::class, null, { _ -> ObserveCrossFadeSettingsUseCase(get(), get()) },
            DefinitionKind.Factory, emptyList(), makeOptions(false, false)
        )
    )
    // LEFT OUT until UpdateCrossFadeSettingsUseCase exists: addDefinition(
        // definitions,
        // DependencyDefinition(
            // rootScope, UpdateCrossFadeSettingsUseCase::class, null, UpdateCrossFadeSettingsUseCaseProvider,
            // DefinitionKind.Factory, emptyList(), makeOptions(false, false)
        // )
    // )
    // LEFT OUT until ObserveDipToColorSettingsUseCase exists: addDefinition(
        // definitions,
        // DependencyDefinition(
            // rootScope, ObserveDipToColorSettingsUseCase::class, null, ObserveDipToColorSettingsUseCaseProvider,
            // DefinitionKind.Factory, emptyList(), makeOptions(false, false)
        // )
    // )
    // LEFT OUT until UpdateDipToColorSettingsUseCase exists: addDefinition(
        // definitions,
        // DependencyDefinition(
            // rootScope, UpdateDipToColorSettingsUseCase::class, null, UpdateDipToColorSettingsUseCaseProvider,
            // DefinitionKind.Factory, emptyList(), makeOptions(false, false)
        // )
    // )
    // LEFT OUT until ObserveSlideTransitionSettingsUseCase exists: addDefinition(
        // definitions,
        // DependencyDefinition(
            // rootScope, ObserveSlideTransitionSettingsUseCase::class, null,
            // ObserveSlideTransitionSettingsUseCaseProvider,
            // DefinitionKind.Factory, emptyList(), makeOptions(false, false)
        // )
    // )
    // LEFT OUT until UpdateSlideTransitionSettingsUseCase exists: addDefinition(
        // definitions,
        // DependencyDefinition(
            // rootScope, UpdateSlideTransitionSettingsUseCase::class, null,
            // UpdateSlideTransitionSettingsUseCaseProvider,
            // DefinitionKind.Factory, emptyList(), makeOptions(false, false)
        // )
    // )
    addDefinition(
        definitions,
        DependencyDefinition(
            rootScope, ObserveEdgeWipeSettingsUseCase::class, null, { _ -> TransitionTypesUseCase(get(), get()) },
            DefinitionKind.Factory, emptyList(), makeOptions(false, false)
        )
    )
    // LEFT OUT (UpdateEdgeWipeSettingsUseCase is SendConfigOnTransitionUseCase, defined below; Koin rejects the same type twice): addDefinition(
        // definitions,
        // DependencyDefinition(
            // rootScope, UpdateEdgeWipeSettingsUseCase::class, null, UpdateEdgeWipeSettingsUseCaseProvider,
            // DefinitionKind.Factory, emptyList(), makeOptions(false, false)
        // )
    // )
    // The mix settings use cases belong to no single transition style, but they are registered
    // here with the transition definitions.
    // LEFT OUT until ObserveMixSettingsUseCase exists: addDefinition(
        // definitions,
        // DependencyDefinition(
            // rootScope, ObserveMixSettingsUseCase::class, null, ObserveMixSettingsUseCaseProvider,
            // DefinitionKind.Factory, emptyList(), makeOptions(false, false)
        // )
    // )
    // LEFT OUT until UpdateMixSettingsUseCase exists: addDefinition(
        // definitions,
        // DependencyDefinition(
            // rootScope, UpdateMixSettingsUseCase::class, null, UpdateMixSettingsUseCaseProvider,
            // DefinitionKind.Factory, emptyList(), makeOptions(false, false)
        // )
    // )
    addDefinition(
        definitions,
        DependencyDefinition(
            rootScope, SendConfigOnTransitionUseCase::class, null, ZoomTransitionDefinition,
            DefinitionKind.Factory, emptyList(), makeOptions(false, false)
        )
    )
    // LEFT OUT until SendAutoDirectorConfigUseCaseProvider exists: addDefinition(
        // definitions,
        // DependencyDefinition(
            // rootScope, SendAutoDirectorConfigUseCase::class, null, SendAutoDirectorConfigUseCaseProvider,
            // DefinitionKind.Factory, emptyList(), makeOptions(false, false)
        // )
    // )
}

/**
 * Input quality preference settings modules
 */
val inputQualityModule = dependencyModule {
    // The input quality view model and the live capture state use case are both Factory
    // definitions in this module.
    val inputQualityViewModel = DependencyDefinition(
        rootScope, InputQualityViewModel::class, null, InputQualityViewModelFactory,
        DefinitionKind.Factory, emptyList(), makeOptions(false, false)
    )
    addDefinition(definitions, inputQualityViewModel)
    markAsViewModel(inputQualityViewModel)
    // LEFT OUT until GetLiveCaptureStateUseCase exists: addDefinition(
        // definitions,
        // DependencyDefinition(
            // rootScope, GetLiveCaptureStateUseCase::class, null, GetLiveCaptureStateUseCaseProvider,
            // DefinitionKind.Factory, emptyList(), makeOptions(false, false)
        // )
    // )
}

/**
 * Crop settings modules and dependencies
 */
val cropSettingsModule = dependencyModule {
    // The crop use cases are Single, unlike the transition ones. The observers and the apply use
    // case stay one instance each for the whole root scope.
    addDefinition(
        definitions,
        DependencyDefinition(
            rootScope, ObserveCropSettingsUseCase::class, null, { _ -> ObserveCropSettingsUseCase(get()) },
            DefinitionKind.Single, emptyList(), makeOptions(false, false)
        )
    )
    // LEFT OUT until ApplyCropSettingsUseCase exists: addDefinition(
        // definitions,
        // DependencyDefinition(
            // rootScope, ApplyCropSettingsUseCase::class, null, ApplyCropSettingsUseCaseProvider,
            // DefinitionKind.Single, emptyList(), makeOptions(false, false)
        // )
    // )
    // LEFT OUT until ObserveCropRatioUseCase exists: addDefinition(
        // definitions,
        // DependencyDefinition(
            // rootScope, ObserveCropRatioUseCase::class, null, ObserveCropRatioUseCaseProvider,
            // DefinitionKind.Single, emptyList(), makeOptions(false, false)
        // )
    // )
    // The crop view model is registered after its use cases. Registration order has no effect on
    // resolution, because definitions are resolved lazily when requested.
    val cropSettingsViewModel = DependencyDefinition(
        rootScope, CropSettingsViewModel::class, null, CropSettingsViewModelFactory,
        DefinitionKind.Factory, emptyList(), makeOptions(false, false)
    )
    addDefinition(definitions, cropSettingsViewModel)
    markAsViewModel(cropSettingsViewModel)
}

/**
 * About Screen modules
 */
val aboutModule = dependencyModule {
    // The about module registers only its view model. Anything it depends on must come from
    // another module in settingsModules or from elsewhere.
    val aboutViewModel = DependencyDefinition(
        rootScope, AboutViewModel::class, null, { _ -> AboutViewModel() },
        DefinitionKind.Factory, emptyList(), makeOptions(false, false)
    )
    addDefinition(definitions, aboutViewModel)
    markAsViewModel(aboutViewModel)
}

/**
 * Support Screen modules
 */
val supportModule = dependencyModule {
    // All support and Zendesk dependencies apart from the view model are Single. The report
    // storage, preferences and repositories are therefore shared across every submit problem
    // screen that gets opened.
    // LEFT OUT until ProblemReportStorage exists: addDefinition(
        // definitions,
        // DependencyDefinition(
            // rootScope, ProblemReportStorage::class, null, ProblemReportStorageProvider,
            // DefinitionKind.Single, emptyList(), makeOptions(false, false)
        // )
    // )
    // LEFT OUT until DeviceInfoRepository exists: addDefinition(
        // definitions,
        // DependencyDefinition(
            // rootScope, DeviceInfoRepository::class, null, DeviceInfoRepositoryProvider,
            // DefinitionKind.Single, emptyList(), makeOptions(false, false)
        // )
    // )

    // Zendesk dependencies
    addDefinition(
        definitions,
        DependencyDefinition(
            rootScope, ValidateTicketUseCase::class, null, { _ -> ValidateTicketUseCase(StringValidator(), EmailValidator()) },
            DefinitionKind.Single, emptyList(), makeOptions(false, false)
        )
    )
    // The ticket submission use case is registered before its repository. This order is fine,
    // because the repository is only looked up when the use case is built.
    addDefinition(
        definitions,
        DependencyDefinition(
            rootScope, SubmitZendeskTicketUseCase::class, null, { _ -> SubmitZendeskTicketUseCase(get(), get(), PrepareCameraLogsUseCase(), get(), get()) },
            DefinitionKind.Single, emptyList(), makeOptions(false, false)
        )
    )
    // LEFT OUT until ZendeskTicketRepository exists: addDefinition(
        // definitions,
        // DependencyDefinition(
            // rootScope, ZendeskTicketRepository::class, null, ZendeskTicketRepositoryProvider,
            // DefinitionKind.Single, emptyList(), makeOptions(false, false)
        // )
    // )
    addDefinition(
        definitions,
        DependencyDefinition(
            rootScope, ZendeskPreferences::class, null, ContextDefinition3,
            DefinitionKind.Single, emptyList(), makeOptions(false, false)
        )
    )
    // LEFT OUT until SupportLogsRepository exists: addDefinition(
        // definitions,
        // DependencyDefinition(
            // rootScope, SupportLogsRepository::class, null, SupportLogsRepositoryProvider,
            // DefinitionKind.Single, emptyList(), makeOptions(false, false)
        // )
    // )

    // Problem report use case
    addDefinition(
        definitions,
        DependencyDefinition(
            rootScope, ProblemReportUseCase::class, null, problemReportDefinition,
            DefinitionKind.Single, emptyList(), makeOptions(false, false)
        )
    )

    // View model
    val submitProblemViewModel = DependencyDefinition(
        rootScope, SubmitProblemViewModel::class, null, SubmitProblemViewModelFactory,
        DefinitionKind.Factory, emptyList(), makeOptions(false, false)
    )
    // Only the submit problem view model in the support module is a Factory; everything it depends
    // on above is a shared Single.
    addDefinition(definitions, submitProblemViewModel)
    markAsViewModel(submitProblemViewModel)
}

/**
 * Open Source Licenses modules
 */
val openSourceLicensesModule = dependencyModule {
    val openSourceLicensesViewModel = DependencyDefinition(
        rootScope, OpenSourceLicensesViewModel::class, null, OpenSourceLicensesDefinition,
        DefinitionKind.Factory, emptyList(), makeOptions(false, false)
    )
    addDefinition(definitions, openSourceLicensesViewModel)
    markAsViewModel(openSourceLicensesViewModel)
    // The licenses repository is Single even though its only consumer here is a Factory view
    // model. Every licenses screen therefore reuses the same repository instance.
    // LEFT OUT until OpenSourceLicensesRepository exists: addDefinition(
        // definitions,
        // DependencyDefinition(
            // rootScope, OpenSourceLicensesRepository::class, null, OpenSourceLicensesRepositoryProvider,
            // DefinitionKind.Single, emptyList(), makeOptions(false, false)
        // )
    // )
}

/**
 * Video source latency settings modules
 */
val videoSourceLatencyModule = dependencyModule {
    val videoSourceLatencyViewModel = DependencyDefinition(
        rootScope, VideoSourceLatencyViewModel::class, null, { _ -> VideoSourceLatencyViewModel(get(), get()) },
        DefinitionKind.Factory, emptyList(), makeOptions(false, false)
    )
    addDefinition(definitions, videoSourceLatencyViewModel)
    markAsViewModel(videoSourceLatencyViewModel)
    // The latency config observer is a Factory, unlike the source config observer, so each latency
    // view model gets its own instance.
    addDefinition(
        definitions,
        DependencyDefinition(
            rootScope, ObserveLatencyConfigUseCase::class, null, { _ -> ObserveLatencyConfigUseCase(get()) },
            DefinitionKind.Factory, emptyList(), makeOptions(false, false)
        )
    )
}

/**
 * Every module below is listed here, and a module not in this list is not part of the settings
 * set. The order of the list does not match the order the modules are declared in this file.
 */
val settingsModules = listOf(
    sourceSettingsModule,
    mainSettingsModule,
    transitionSettingsModule,
    aboutModule,
    supportModule,
    inputQualityModule,
    cropSettingsModule,
    openSourceLicensesModule,
    videoSourceLatencyModule
)
