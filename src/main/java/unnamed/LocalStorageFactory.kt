package unnamed

object LocalStorageFactory : (KoinScope, ParametersHolder) -> CameraRepositoryImpl {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this

    /**
     * Koin factory that builds the camera repository from the browser pages source.
     */
    override fun invoke(scope: KoinScope, params: ParametersHolder) =
        CameraRepositoryImpl(scope.get(BrowserPagesSource::class, null, null))
}
