/*
 * Builds an AppSettingsHolder2 from the scope's AppSettingsRepository and does not read the
 * parameters holder.
 */
package unnamed

object AppSettingsHolderFactory : Function2<KoinScope, ParametersHolder, AppSettingsHolder2> {
    override fun invoke(p1: KoinScope, p2: ParametersHolder): AppSettingsHolder2 {
        return AppSettingsHolder2(
            (p1).get<AppSettingsRepository>()
        )
    }
}
