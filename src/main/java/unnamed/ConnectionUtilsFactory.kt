/*
 * Builds a ConnectionUtils from the Android Context resolved in the given Koin scope, ignoring any
 * definition parameters passed in.
 */
package unnamed

import android.content.Context
import com.bridalio.connection.ConnectionUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LivestreamConnectionModule : (Scope, DefinitionParameters) -> ConnectionUtils {

   override fun invoke(scope: Scope, parameters: DefinitionParameters): ConnectionUtils =
      ConnectionUtils(
         scope.get(Context::class, null, null) as Context
      )
}
