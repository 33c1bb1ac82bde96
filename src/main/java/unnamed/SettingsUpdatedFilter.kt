/*
 * Passes only responses whose "command" field is "settings_updated_notification"; any other type
 * throws ClassCastException. Putting the literal first makes a null command compare as false.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.responses.Response

object SettingsUpdatedFilter : Filter<Any> {

    override fun test(it: Any): Boolean {
        return "settings_updated_notification" == (it as Response).getString("command")
    }
    
}
