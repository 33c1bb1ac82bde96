/*
 * Filter that matches responses whose command field is the network-changed notification; a missing
 * command gives false.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.responses.Response

object NetworkChangedPredicate : Filter<Response> {

    override fun test(response: Response): Boolean {
        val command: String? = response.getString("command")
        return "network_changed_notification" == command
    }
}
