/*
 * Logs and then disconnects the controller whatever the outcome, ignoring both the info value and
 * the error it receives.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.ApiController
import io.reactivex.functions.BiConsumer

class DisconnectOnEvent(private val controller:ApiController<*>):BiConsumer<MevoCameraInfo?, Throwable?>{
    override fun accept(t1:MevoCameraInfo?, t2:Throwable?) {
        Logger.log("doOnEvent: apiController.disconnect()")
        controller.disconnect()
    }
}
