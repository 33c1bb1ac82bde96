/*
 * Maps any Response to the same ResponseProvider given at construction, ignoring the response
 * itself.
 */
package unnamed

import com.ralvalix.cameraman.Response
import io.reactivex.functions.Function

class ResponseMapper3<T, R> (val responseProvider: ResponseProvider): Function<Response, ResponseProvider>{
    override public fun apply(response: Response): ResponseProvider{
        return responseProvider
    }
}
