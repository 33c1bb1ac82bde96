/*
 * Rx mapping function that discards each Response and always returns the ResponseProvider given at
 * construction.
 */
package unnamed

import com.ralvalix.cameraman.Response
import io.reactivex.functions.Function

class ResponseMapper4(private val result: ResponseProvider) : Function<Response, ResponseProvider> {
    override fun apply(it: Response): ResponseProvider {
        return result
    }
}
