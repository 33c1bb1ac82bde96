/*
 * Builds a GoLivePlatformHolder around the GoLivePlatformRepository2 from the Koin scope, ignoring
 * the parameters holder.
 */
package unnamed

object ConfigDependencyFactory : Function2<KoinScope, ParametersHolder, GoLivePlatformHolder> {
    override fun invoke(p1: KoinScope, p2: ParametersHolder): GoLivePlatformHolder {
        return GoLivePlatformHolder(
            (p1).get<GoLivePlatformRepository2>()
        )
    }
}
