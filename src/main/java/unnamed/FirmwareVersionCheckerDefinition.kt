package unnamed

object FirmwareVersionCheckerDefinition : (KoinScope, ParametersHolder) -> FirmwareVersionChecker {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this

    override fun invoke(scope: KoinScope, params: ParametersHolder): FirmwareVersionChecker = FirmwareVersionChecker(scope.get())
}
