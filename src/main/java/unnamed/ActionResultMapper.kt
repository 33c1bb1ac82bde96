/*
 * Runs a CameraData item's controller against the stored CameraManager and returns the resulting
 * Single Response.
 */
package unnamed

import com.ralvalix.cameraman.Response

import io.reactivex.Single

class ActionResultMapper(private val converter: CameraManager) :
    Mapper<CameraData, Single<Response>> {
    override fun apply(it: CameraData): Single<Response> = it.controller.execute(converter)
}
