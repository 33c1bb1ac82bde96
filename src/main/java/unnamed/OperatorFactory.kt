package unnamed

/**
 * The holder's single dependency is the CameraManager resolved through p1.
 */
object OperatorFactory : Function2<qa6, ka6, MultiCameraControllerHolder2> {
    override fun invoke(
        p1: qa6,
        p2: ka6,
    ) = MultiCameraControllerHolder2(
        p1.get(CameraManager::class, null, null)
    )
}
