/*
 * Module-internal Koin definition factory that creates an AppSettingsRepositoryImpl backed by the
 * local data source resolved from the scope; parameters are unused.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters

internal object ResolverWrapperFactory : Function2<Scope, DefinitionParameters, AppSettingsRepositoryImpl> {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this

    override fun invoke(p1: Scope, p2: DefinitionParameters): AppSettingsRepositoryImpl {
        return AppSettingsRepositoryImpl(
            localDataSource = p1.get()
        )
    }
}
