package unnamed

import com.bridalio.mevo.client.controller.api.model.responses.Response

/**
 * The incoming response is ignored; each call wraps a new SessionCallable bound to this mapper in
 * a CallableObservable.
 */
class ResponseToSessionMapper<T, R>(val source: WifiConnectionManager, val key: String) :
        Mapper<Response, Any> {

    override fun apply(response: Response): Any =
            CallableObservable(SessionCallable(this))
}
