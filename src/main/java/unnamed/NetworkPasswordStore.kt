/*
 * Loads saved Wi-Fi credentials from private shared preferences into a map keyed by SSID when the
 * store is constructed.
 */
package unnamed

import android.content.Context
import com.bridalio.mevo.client.controller.api.model.KeyValue

class NetworkPasswordStore(context: Context) {

	/**
	 * Declared lazy, yet init reads it at once.
	 */
	val preferences by lazy { context.getSharedPreferences(
		"networkPasswords",
		Context.MODE_PRIVATE
	) }

	val passwords = mutableMapOf<String, WifiCredentials>()


	init {
		// Every stored entry maps an SSID to its serialized credentials
		preferences.all.forEach {
			// A stored value that is not a String makes this cast throw.
			val v = KeyValue(it.value as String)

			// An absent password falls back to empty and an absent sec to 0.
			passwords[it.key] = WifiCredentials(
				ssid = it.key,
				username = v.getString("user"),
				password = v.getString("password", ""),
				sec = v.getInteger("sec", 0),
				phase2 = v.getString("phase2"),
				eap = v.getString("eap")
			)
		}
	}
}
