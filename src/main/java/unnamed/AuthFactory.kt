package unnamed

/**
 * Creates a CameraAuthController from the CameraManager in the scope; the parameters are not used.
 */
internal object AuthFactory : (KoinScope, ka6) -> CameraAuthController {
    override fun invoke(scope: KoinScope, parameters: ka6): CameraAuthController {
        val manager = scope.get<CameraManager>()
        val config = CameraAuthController(manager)
        return config;
    }
}
