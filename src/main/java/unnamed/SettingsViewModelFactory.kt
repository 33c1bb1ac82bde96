/*
 * Koin factory that builds a GoLiveDestinationSelector from two dependencies, each resolved by
 * type in the calling scope.
 */
package unnamed

object SettingsViewModelFactory : Function2<KoinScope, ParametersHolder, GoLiveDestinationSelector> {
    override fun invoke(_this: KoinScope, it: ParametersHolder): GoLiveDestinationSelector =
            GoLiveDestinationSelector(_this.get(), _this.get())
}
