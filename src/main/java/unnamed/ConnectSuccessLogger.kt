/*
 * Logs the configure response of a successful connectMevoToNetwork at debug level, prefixed with
 * that name.
 */
package unnamed

import com.ralvalix.cameraman.command.ResponseConfigureSta
import io.reactivex.functions.Consumer

object ConnectSuccessLogger : Consumer<ResponseConfigureSta> {
    override fun accept(response: ResponseConfigureSta) {
        Logger.debug("connectMevoToNetwork: $response")
    }
}
