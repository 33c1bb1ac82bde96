/*
 * Builds a StreamViewModel from thirteen scope-resolved dependencies plus a SavedStateHandle taken
 * from the definition parameters. The handle is the only per-call input, so it must be supplied by
 * whoever requests the view model; everything else comes from the scope without qualifiers.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle

import com.ralvalix.ce.golive.presentation.stream.StreamViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StreamViewModelFactory : Function2<Scope, DefinitionParameters, StreamViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ) = StreamViewModel(
        p2.getOrNull(SavedStateHandle::class)!!,
        p1.get(GoLiveSettingsHolder::class, null, null),
        p1.get(AuthConfigHolder::class, null, null),
        p1.get(StreamDestinationRepositories::class, null, null),
        p1.get(GoLiveSettingsHolder4::class, null, null),
        p1.get(GoLiveDestinationSelector::class, null, null),
        p1.get(RecordController::class, null, null),
        p1.get(ClearDestinations::class, null, null),
        p1.get(GoLivePlatformHolder2::class, null, null),
        p1.get(GoLiveSettingsHolder6::class, null, null),
        p1.get(PlatformStatusStore::class, null, null),
        p1.get(StreamStatusRepository::class, null, null),
        p1.get(YoutubeAuthDependencies::class, null, null),
        p1.get(WrapperHolder::class, null, null),
    )
}
