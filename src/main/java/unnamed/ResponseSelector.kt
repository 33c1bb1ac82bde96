package unnamed

import com.bridalio.mevo.client.controller.api.model.responses.Response
import io.reactivex.functions.BiFunction as BiMapper

/**
 * Ignores the first value and passes the response through.
 */
object ResponseSelector : BiMapper<Boolean, Response, Response> {
    /**
     * The Boolean only gates timing in the combining stream; its value is never used.
     */
    override fun apply(t1: Boolean, response: Response): Response {
        return response
    }
}
