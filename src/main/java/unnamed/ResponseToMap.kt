/*
 * Casts a response to SettingsMapResponse and returns its map() result cast to a string-keyed map.
 */
package unnamed

import com.ralvalix.cameraman.Response
import io.reactivex.functions.Function

internal class ResponseToMap : Function<Response, Map<String, Any>> {
    override fun apply(response: Response): Map<String, Any> {
        return (response as SettingsMapResponse).map() as Map<String, Any>
    }
}
