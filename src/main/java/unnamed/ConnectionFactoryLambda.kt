/*
 * Factory lambda that builds a CameraManager from the Context and ConnectionUtils instances looked
 * up by class in the given scope.
 */
package unnamed

import android.content.Context
import com.bridalio.connection.ConnectionUtils

val ConnectionFactoryLambda = { scope: KoinScope, parametersHolder: ScopeParameters -> 
          CameraManager(
                  scope.get(Context::class, null, null) as Context,
                  scope.get(ConnectionUtils::class, null, null) as ConnectionUtils
          ) as CameraManager
      }
