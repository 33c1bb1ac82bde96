/*
 * Rx mapping function that turns any throwable into an error Resource pairing the owning camera's
 * id with that throwable.
 */
package unnamed

import com.ralvalix.mevo_list.list.CameraListViewModel
import io.reactivex.functions.Function

class CameraListErrorMapper(private val owner: MevoCameraWithState) : Function<Throwable, Resource<Nothing, CameraListViewModel.MevoIdAndError>> {
    override fun apply(it: Throwable): Resource<Nothing, CameraListViewModel.MevoIdAndError> {
        return Resource.Error(CameraListViewModel.MevoIdAndError(owner.camera.id, it))
    }
}
