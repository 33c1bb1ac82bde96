/*
 * Factory lambda that creates an InternetNetworkController from the Context looked up by class in
 * the given scope.
 */
package unnamed

import android.content.Context
import com.bridalio.mevo.net.InternetNetworkController

val InternetNetworkControllerFactory = { scope: KoinScope, parametersHolder: ScopeParameters -> 
          InternetNetworkController(
                  scope.get(Context::class, null, null) as Context
          ) as InternetNetworkController
      }
