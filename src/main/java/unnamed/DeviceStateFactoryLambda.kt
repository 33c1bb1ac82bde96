package unnamed


/**
 * Resolves the FirmwareUpdateController from the scope each time it is invoked; the parameters are
 * not used.
 */
internal object DeviceStateFactoryLambda : Function2<qa6, ka6, CameraStateWrapper> {
    override fun invoke(scope: qa6, params: ka6): CameraStateWrapper {
        return CameraStateWrapper(scope.get(FirmwareUpdateController::class, null, null) as FirmwareUpdateController)
    }
}
