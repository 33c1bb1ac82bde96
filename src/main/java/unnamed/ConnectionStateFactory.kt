/*
 * Koin factory that builds a GoLiveSettingsHolder6 from one dependency resolved in the calling
 * scope.
 */
package unnamed

object ConnectionStateFactory : Function2<KoinScope, ParametersHolder, GoLiveSettingsHolder6> {
    override fun invoke(_this: KoinScope, it: ParametersHolder): GoLiveSettingsHolder6 =
            GoLiveSettingsHolder6(_this.get())
}
