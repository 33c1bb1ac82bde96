/*
 * Persists auto-director settings, an on/off flag and a whole-second interval, in a private
 * preferences file.
 */
package unnamed

import android.content.Context

class AutoDirectorDataSource(val context:Context) {
    /**
     * The preferences file is opened on first use, not at construction.
     */
    private val sharedPreferences by lazy {
        context.getSharedPreferences("auto_director_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Built fresh from preferences on every read, defaulting to disabled and 0 seconds.
     */
    val config: AutoDirectorConfig
        get() = AutoDirectorConfig(
            sharedPreferences.getBoolean("enabled", false),
            sharedPreferences.getInt("timeSec", 0)
        )

    fun updateEnabled(enabled: Boolean) {
        // apply writes asynchronously, but later reads of config already see the new value.
        sharedPreferences.edit().putBoolean("enabled", enabled).apply()
    }

    fun saveTimeSec(timeSec: Int) {
        sharedPreferences.edit().putInt("timeSec", timeSec).apply()
    }
}
