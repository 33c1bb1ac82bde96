/*
 * Mapper that ignores each Response and returns the SettingsMapResponse it was built with.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.responses.Response

internal class ResponseValueMapper<T : Any, R>(val value: SettingsMapResponse) : Mapper<Response, SettingsMapResponse> {
    override fun apply(it: Response) = value
}
