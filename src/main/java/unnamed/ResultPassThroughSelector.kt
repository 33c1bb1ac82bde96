/*
 * Combines a TCP/IP connection result with a settings response by dropping the result and
 * returning the response unchanged.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.wifi.TcpipConnectionResult

object ResultPassThroughSelector : BiFunction<TcpipConnectionResult, SettingsMapResponse, SettingsMapResponse> {
    override fun apply(result: TcpipConnectionResult, response: SettingsMapResponse): SettingsMapResponse {
        return response
    }
}
