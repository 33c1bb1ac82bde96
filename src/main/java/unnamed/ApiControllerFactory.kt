/*
 * Factory that builds a new ApiController for TcpipConnectionResult from the scope's Context and a
 * new Handler, ignoring the parameters.
 */
package unnamed

import android.content.Context
import android.os.Handler
import com.bridalio.mevo.client.controller.api.ApiController
import com.bridalio.mevo.client.controller.api.wifi.TcpipConnectionResult

object ApiControllerFactory : (KoinScope, ParametersHolder) -> ApiController<*> {
    /**
     * Handler() binds to the calling thread's Looper, so this must run on a looper thread.
     */
    override fun invoke(scope: KoinScope, params: ParametersHolder): ApiController<*> =
        ApiController<TcpipConnectionResult>(
            scope.get<Context>(Context::class, null, null),
            Handler()
        )
}
