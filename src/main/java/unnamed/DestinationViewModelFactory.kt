package unnamed

/**
 * Builds the thumbnail view model from the scope's ThumbnailGenerator.
 */
object DestinationViewModelFactory : Function2<Scope, ka6, ThumbnailViewModel> {
    override fun invoke(p1: Scope, p2: ka6): ThumbnailViewModel {
        return ThumbnailViewModel(p1.get<ThumbnailGenerator>())
    }
}
