package unnamed

import android.content.Context
import com.bridalio.connection.ConnectionUtils

/**
 * Builds the single camera manager (the table's MultiCameraController) from the Android context
 * and the connection utilities.
 */
class MultiCameraControllerDefinition : (KoinScope, ParametersHolder) -> CameraManager {
    override fun invoke(scope: KoinScope, params: ParametersHolder): CameraManager {
        return CameraManager(scope.get(Context::class, null, null), scope.get(ConnectionUtils::class, null, null))
    }

    companion object {
        @JvmField val INSTANCE = MultiCameraControllerDefinition()
    }
}
