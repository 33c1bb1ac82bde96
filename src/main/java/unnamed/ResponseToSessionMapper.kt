/*
 * Mapper that ignores the incoming response and returns a deferred Observable; defer calls
 * SessionCallable, built around this mapper, only on subscription, and again on each new
 * subscription.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.WifiNetwork
import com.bridalio.mevo.client.controller.api.model.responses.Response
import io.reactivex.Observable
import io.reactivex.ObservableSource

class ResponseToSessionMapper(val source: WifiConnectionManager, val key: String) :
        Mapper<Response, ObservableSource<Pair<List<WifiNetwork>, Boolean>>> {

    override fun apply(response: Response): ObservableSource<Pair<List<WifiNetwork>, Boolean>> =
            Observable.defer(SessionCallable(this))
}
