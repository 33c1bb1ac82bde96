/*
 * Assembles a RecordController from four dependencies resolved in the scope: go-live settings, the
 * scene controller, the platform status store and the stream session store. The arguments follow
 * the constructor's order, and the parameters are not read.
 */
package unnamed

object LiveStreamConfigFactory : (KoinScope, ParametersHolder) -> RecordController {
    override fun invoke(
        scope: KoinScope,
        params: ParametersHolder
    ): RecordController {
        val goLiveSettingsRepository = scope.get(GoLiveSettingsRepository2::class, null, null)
        val cameraSceneController = scope.get(CameraSceneController::class, null, null)
        val platformStatusStore = scope.get(PlatformStatusStore::class, null, null)
        val streamSessionStore = scope.get(StreamSessionStore::class, null, null)
        return RecordController(goLiveSettingsRepository, cameraSceneController, platformStatusStore, streamSessionStore)
    }
}
