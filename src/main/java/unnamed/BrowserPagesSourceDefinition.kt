package unnamed

object BrowserPagesSourceDefinition : (KoinScope, ParametersHolder) -> BrowserPagesSource {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this

    override fun invoke(scope: KoinScope, params: ParametersHolder): BrowserPagesSource =
        BrowserPagesSource(scope.get(), BrowserPagesMapper())
}
