/*
 * Stores Wi-Fi credentials for one SSID, first in the in-memory passwords map and then in
 * SharedPreferences as a KeyValue string keyed by the SSID.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValue

class SaveWifiNetworkTask(
    val store: StorageHolder,
    val ssid: String,
    val username: String?,
    val password: String,
    val securityType: Int,
    val phase2Method: String?,
    val eapMethod: String?
) : RxAction {
    /**
     * Saving the same ssid again replaces both the map entry and the stored string, and apply()
     * writes asynchronously, so the map changes before the disk write ends.
     */
    override fun run() {
        // Update in-memory map
        store.storage.passwords[ssid] = WifiCredentials(
            ssid, username, password, securityType, phase2Method, eapMethod)

        // Persist to SharedPreferences
        store.storage.preferences.edit()
            .putString(ssid, KeyValue()
                .putString("user", username)
                .putString("password", password)
                .putInteger("sec", securityType)
                .putString("phase2", phase2Method)
                .putString("eap", eapMethod)
                .exportAsString()
            ).apply()
    }
}
