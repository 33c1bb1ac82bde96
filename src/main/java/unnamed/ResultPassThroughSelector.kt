package unnamed

import com.bridalio.mevo.client.controller.api.wifi.TcpipConnectionResult

object ResultPassThroughSelector : BiValueMapper<TcpipConnectionResult, ResponseProvider<*>, ResponseProvider<*>> {
    /**
     * The connection result is ignored; the response provider is always passed through unchanged.
     */
    override fun apply(result: TcpipConnectionResult, response: ResponseProvider<*>): ResponseProvider<*> {
        return response
    }
}
