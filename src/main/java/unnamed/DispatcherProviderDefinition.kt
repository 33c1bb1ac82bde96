package unnamed

/**
 * The dispatchers the coroutine use cases run on.
 */
class DispatcherProviderDefinition : (KoinScope, ParametersHolder) -> DispatcherProvider {
    override fun invoke(scope: KoinScope, params: ParametersHolder): DispatcherProvider = DispatcherProvider()

    companion object {
        @JvmField val INSTANCE = DispatcherProviderDefinition()
    }
}
