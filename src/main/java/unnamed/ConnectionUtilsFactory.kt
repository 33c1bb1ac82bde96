package unnamed

import android.content.Context
import com.bridalio.connection.ConnectionUtils

object LivestreamConnectionModule : (qa6, ka6) -> ConnectionUtils {

   /**
    * Needs only the Context held in the scope.
    */
   override fun invoke(scope: qa6, parameters: ka6): ConnectionUtils =
      ConnectionUtils(
         scope.get(Context::class, null, null) as Context
      )
}
