package unnamed

object MulticamServiceHolderFactory : Function2<qa6, ka6, MulticamServiceHolder> {
    override fun invoke(scope: qa6, params: ka6): MulticamServiceHolder =
        MulticamServiceHolder(scope.get(CameraSceneController::class, null, null))
}
