package unnamed

/**
 * Koin factory that builds UpdateFwHolder from one dependency resolved out of the scope; params
 * are ignored.
 */
object StreamingServiceFactory : (KoinScope, ParametersHolder) -> UpdateFwHolder {
    override fun invoke(it: KoinScope, params: ParametersHolder): UpdateFwHolder {
        return UpdateFwHolder(it.get())
    }
}
