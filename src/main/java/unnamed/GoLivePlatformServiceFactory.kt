/*
 * Koin factory building a GoLivePlatformRepository with no dependencies; scope and parameters are
 * not read.
 */
package unnamed

object GoLivePlatformServiceFactory : Function2<KoinScope, ParametersHolder, GoLivePlatformRepository> {
  public override fun invoke(p1: KoinScope, p2: ParametersHolder): GoLivePlatformRepository = GoLivePlatformRepository()
}
