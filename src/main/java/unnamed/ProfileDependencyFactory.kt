/*
 * Builds a SettingsHolder around the SettingsStore resolved from the Koin scope.
 */
package unnamed

object ProfileDependencyFactory : Function2<KoinScope, ParametersHolder, SettingsHolder> {
    override fun invoke(p1: KoinScope, p2: ParametersHolder): SettingsHolder {
        return SettingsHolder(
            (p1).get<SettingsStore>()
        )
    }
}
