/*
 * Narrows a generic Response to ResponseSetSettings by a plain cast, which throws
 * ClassCastException for any other response type.
 */
package unnamed

import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.command.ResponseSetSettings
import io.reactivex.functions.Function

class ResponseToSettingsMapper : Function<Response, ResponseSetSettings> {
    override fun apply(response: Response): ResponseSetSettings {
        return response as ResponseSetSettings
    }
}
