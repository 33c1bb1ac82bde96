package unnamed

import com.ralvalix.mevo_list.list.CameraListViewModel

class CameraListErrorMapper(private val owner: MevoCameraWithState) : rm5<Throwable, Resource<Nothing, CameraListViewModel.MevoIdAndError>> {
    /**
     * Turns any failure into an Error value tagged with the owner camera id.
     */
    override fun apply(it: Throwable): Resource<Nothing, CameraListViewModel.MevoIdAndError> {
        return Resource.Error(CameraListViewModel.MevoIdAndError(owner.camera.id, it))
    }
}
