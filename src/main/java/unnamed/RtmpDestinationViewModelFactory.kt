/*
 * Builds an RtmpDestinationViewModel from one caller-supplied String parameter and seven
 * dependencies resolved in the Koin scope. The dependencies cover destination and repository
 * holders, form validation, settings, the one-line URL mode use case and destination selection.
 * The object is internal, so only its own module can register it.
 */
package unnamed

import com.ralvalix.ce.golive.presentation.rtmp.RtmpDestinationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RtmpDestinationViewModule : (Scope, DefinitionParameters) -> RtmpDestinationViewModel {

   override fun invoke(scope: Scope, parameters: DefinitionParameters): RtmpDestinationViewModel =
      RtmpDestinationViewModel(
         parameters.get<String>(0),
         scope.get(RtmpDestinationHolder::class, null, null) as RtmpDestinationHolder,
         scope.get(StreamFormValidator::class, null, null) as StreamFormValidator,
         scope.get(GoLiveRepositories::class, null, null) as GoLiveRepositories,
         scope.get(RtmpRepositoryHolder::class, null, null) as RtmpRepositoryHolder,
         scope.get(AppSettingsProvider::class, null, null) as AppSettingsProvider,
         scope.get(SetOneLineRtmpUrlModeUseCase::class, null, null) as SetOneLineRtmpUrlModeUseCase,
         scope.get(GoLiveDestinationSelector::class, null, null) as GoLiveDestinationSelector
      )
}
