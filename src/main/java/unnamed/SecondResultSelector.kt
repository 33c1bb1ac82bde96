/*
 * Combines a TCP/IP connection result with a settings response by discarding the first and
 * returning the response.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.wifi.TcpipConnectionResult
import unnamed.BiFunction

object SecondResultSelector : BiFunction<TcpipConnectionResult, SettingsMapResponse, SettingsMapResponse> {
    override fun apply(t1: TcpipConnectionResult, t2: SettingsMapResponse) = t2
}
