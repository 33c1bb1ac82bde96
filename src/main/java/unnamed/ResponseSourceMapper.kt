/*
 * Ignores the Response and returns the id of the stored CameraData's camera.
 */
package unnamed

import com.ralvalix.cameraman.Response
import io.reactivex.functions.Function

class ResponseSourceMapper<T, R>(private val source: CameraManager.CameraData) : Function<Response, Any> {
    override fun apply(result: Response) = source.camera.id
}
