/*
 * Lazily opens a private SharedPreferences file when preferences.value is first read.
 */
package unnamed

import android.content.Context

class BleMacStore(context: Context) {
    val preferences = lazy { context.getSharedPreferences(BLE_MAC_PREFS, Context.MODE_PRIVATE) }

    companion object {
        private const val BLE_MAC_PREFS = "bleMacList"
    }
}
