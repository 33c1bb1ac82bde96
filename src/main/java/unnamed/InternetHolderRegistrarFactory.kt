package unnamed

object InternetHolderRegistrarFactory : (KoinScope, ParametersHolder) -> InternetHolderRegistrar {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this


    override fun invoke(scope: KoinScope, params: ParametersHolder): InternetHolderRegistrar {
        // Resolves the network holder from the scope with no qualifier.
        return InternetHolderRegistrar(scope.get(InternetNetworkHolder::class, null, null))
    }
}
