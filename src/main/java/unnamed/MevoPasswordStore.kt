/*
 * Keeps camera passwords in a private SharedPreferences file, keyed by serial number. Saves and
 * removals are written with apply, and a serial number with no stored password reads back as null.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class MevoPasswordStore(context: Context) {
  val prefs : SharedPreferences =
      context.getSharedPreferences("mevosPasswords", Context.MODE_PRIVATE)

  fun getPassword(serialNumber : String) : String? = prefs.getString(serialNumber, null)
  fun savePassword(serialNumber: String, password: String) {
    prefs.edit().putString(serialNumber, password).apply()
  }

  fun remove(serialNumber: String) {
    prefs.edit().remove(serialNumber).apply()
  }

}
