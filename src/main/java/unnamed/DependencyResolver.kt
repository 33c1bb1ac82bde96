package unnamed

/**
 * Builds a MixTransitionViewModel from a DispatcherProvider and a DeviceStore resolved from the
 * given scope.
 */
object DependencyResolver : Function2<qa6, ka6, MixTransitionViewModel> {
    override fun invoke(scope: qa6, paramsHolder: ka6): MixTransitionViewModel {
        return MixTransitionViewModel(
            scope.get(DispatcherProvider::class, null, null),
            scope.get(DeviceStore::class, null, null)
        )
    }
}
