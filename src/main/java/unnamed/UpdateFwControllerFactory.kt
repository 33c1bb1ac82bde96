/*
 * Koin definition factory that creates a FirmwareUpdateController from the scope's Context and
 * ConnectionUtils. It ignores definition parameters, and each dependency must be resolvable in
 * that scope.
 */
package unnamed

import android.content.Context
import com.bridalio.connection.ConnectionUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UpdateFwControllerFactory : Function2<Scope, DefinitionParameters, FirmwareUpdateController> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FirmwareUpdateController {
        return FirmwareUpdateController(
            context = scope.get(Context::class, null, null),
            connectionUtils = scope.get(ConnectionUtils::class, null, null)
        )
    }
}
