/*
 * Koin factory building UpdateFwHolder2 from one scope-resolved dependency, ignoring parameters.
 */
package unnamed

object StreamingServiceFactory : (KoinScope, ParametersHolder) -> UpdateFwHolder2 {
    override fun invoke(it: KoinScope, params: ParametersHolder): UpdateFwHolder2 {
        return UpdateFwHolder2(it.get())
    }
}
