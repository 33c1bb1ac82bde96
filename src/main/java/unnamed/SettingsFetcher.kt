/*
 * Sends commands through a camera's ApiController and hands back the response typed as the caller
 * expects; getSettings asks for a fixed set of seven keys and expects a SettingsMapResponse.
 */
package unnamed

import android.content.Context
import com.bridalio.connection.ConnectionUtils
import com.bridalio.mevo.client.controller.api.ApiController
import com.bridalio.mevo.client.controller.api.wifi.TcpipConnectionResult
import com.ralvalix.cameraman.Command
import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.command.CommandGetSettings
import io.reactivex.Single
import io.reactivex.functions.Function

class SettingsFetcher(val context: Context, val connectionUtils: ConnectionUtils) {
    fun getSettings(controller: ApiController<TcpipConnectionResult>): Single<SettingsMapResponse> = sendCommand(
            controller,
            CommandGetSettings(
                    setOf(
                            "protocol_version",
                            "streaming_interface",
                            "firmware_version",
                            "serial_number",
                            "camera_name",
                            "features",
                            "camera_battery_level"
                    )
            )
    )

    // The response is passed through unchanged; the caller picks its type.
    @Suppress("UNCHECKED_CAST")
    fun <T> sendCommand(controller: ApiController<TcpipConnectionResult>, command: Command): Single<T> = controller
            .executeCommand3<Response>(command)
            .map(ResponseMapper as Function<Response, T>)

    /**
     * Identity mapping; the unchecked cast to Function<Response, T> checks nothing, so a T that
     * doesn't match the real response only fails with ClassCastException where the caller uses the
     * value.
     */
    private object ResponseMapper : Function<Response, Response> {
        override fun apply(res: Response): Response = res
    }
}
