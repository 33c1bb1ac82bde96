/*
 * Wraps the GoLivePlatformRepository2 resolved from the scope in a new GoLivePlatformHolder2 on
 * each call; the holder argument is never read.
 */
package unnamed

object SingleUseCaseFactory : Function2<KoinScope, ParametersHolder, Any> {

    override fun invoke(
        scope: KoinScope, 
        holder: ParametersHolder
    ): Any {
        return GoLivePlatformHolder2(
            scope.get<GoLivePlatformRepository2>(null as Qualifier?, null as Function0<ParametersHolder>?)
        )
    }
}
