package unnamed

import android.content.Context
import com.bridalio.connection.ConnectionUtils

/**
 * Builds a FirmwareUpdateController, resolving its Context and ConnectionUtils from the given
 * scope; parameters are unused.
 */
object UpdateFwControllerFactory : Function2<qa6, ka6, FirmwareUpdateController> {
    override fun invoke(scope: qa6, parameters: ka6): FirmwareUpdateController {
        return FirmwareUpdateController(
            context = scope.get(Context::class, null, null),
            connectionUtils = scope.get(ConnectionUtils::class, null, null)
        )
    }
}
