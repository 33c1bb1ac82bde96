package unnamed

import com.ralvalix.mevo_list.list.CameraListViewModel

class CameraConnectionMapper(private val model: CameraListViewModel)
    : io.reactivex.functions.Function<MevoCameraWithState, Any> {

    /**
     * Cameras whose connection was lost are reconnected; all others are added as new inputs with
     * an empty string and false.
     */
    override fun apply(mevoCameraItem: MevoCameraWithState): Any {
        val connection = if (mevoCameraItem.cameraState == CameraState.CONNECTION_LOST) {
            model.connectLostMevoInputUseCase.execute(mevoCameraItem.camera.id)
        } else {
            model.addMevoInputUseCase.execute(mevoCameraItem.camera.id, "", false)
        }
        return connection
            .q(ConnectionResultHandler)
            .t(ConnectedItemMapper<Any, Any>(mevoCameraItem))
            .A()
    }
}
