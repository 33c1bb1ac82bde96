/*
 * Maps a camera and its state to one connection attempt that ends in a single Resource item; a
 * failure becomes a value from CameraListErrorMapper instead of ending the stream with an error.
 */
package unnamed

import io.reactivex.Observable

import com.ralvalix.mevo_list.list.CameraListViewModel

class CameraConnectionMapper(private val model: CameraListViewModel)
    : io.reactivex.functions.Function<MevoCameraWithState, Observable<Resource<*, *>>> {

    override fun apply(mevoCameraItem: MevoCameraWithState): Observable<Resource<*, *>> {
        val connection = if (mevoCameraItem.cameraState == CameraState2.CONNECTION_LOST) {
            model.connectLostMevoInputUseCase.connect(mevoCameraItem.camera.id)
        } else {
            model.addMevoInputUseCase.addAndConnect(mevoCameraItem.camera.id, "", false)
        }
        // When the connection completes, the item is the value supplied by TrueResultCallable.
        return connection
            .toSingle<Resource<*, *>>(TrueResultCallable)
            .onErrorReturn(CameraListErrorMapper(mevoCameraItem))
            .toObservable()
    }
}
