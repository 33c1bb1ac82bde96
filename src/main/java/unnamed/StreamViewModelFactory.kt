package unnamed

import com.ralvalix.ce.golive.presentation.stream.StreamViewModel

/**
 * Each of the fourteen lookups must sit in the same position as StreamViewModel's constructor
 * parameters, and all are resolved whenever this factory runs.
 */
object StreamViewModelFactory : Function2<qa6, ka6, StreamViewModel> {
    override fun invoke(
        p1: qa6,
        p2: ka6,
    ) = StreamViewModel(
        p1.c(AuthRepository::class, null, null),
        p1.c(GoLiveSettingsHolder::class, null, null),
        p1.c(AuthConfigHolder::class, null, null),
        p1.c(StreamDestinationRepositories::class, null, null),
        p1.c(GoLiveSettingsHolder4::class, null, null),
        p1.c(GoLiveDestinationSelector::class, null, null),
        p1.c(RecordController::class, null, null),
        p1.c(ClearDestinations::class, null, null),
        p1.c(GoLivePlatformHolder2::class, null, null),
        p1.c(GoLiveSettingsHolder6::class, null, null),
        p1.c(PlatformStatusStore::class, null, null),
        p1.c(StreamStatusRepository::class, null, null),
        p1.c(YoutubeAuthDependencies::class, null, null),
        p1.c(WrapperHolder::class, null, null),
    )
}
