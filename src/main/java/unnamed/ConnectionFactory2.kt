/*
 * Builds a MevoConnector from the scope's Context and ConnectionUtils, ignoring any passed
 * parameters.
 */
package unnamed

import android.content.Context
import com.bridalio.connection.ConnectionUtils

internal val ConnectionFactory2 = { scope: Scope, _: ParametersHolder ->
    MevoConnector(scope.get<Context>(), scope.get<ConnectionUtils>())
}
