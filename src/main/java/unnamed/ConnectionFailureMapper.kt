/*
 * Turns any upstream error into a failed Single carrying the shared ConnectionStepFailed, after
 * storing the original throwable in its error field.
 */
package unnamed

import com.ralvalix.ce.common_ui.data.source.camera.ConnectionStepFailed
import io.reactivex.Single
import io.reactivex.functions.Function

class ConnectionFailureMapper(private val failed: ConnectionStepFailed) : Function<Throwable, Single<Any>> {
    override fun apply(t: Throwable): Single<Any> {
        failed.error = t
        return Single.error(failed)
    }
}
