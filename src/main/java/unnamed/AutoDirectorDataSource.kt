package unnamed

import android.content.Context

/**
 * Preferences file is opened only on first use of sharedPreferences.
 */
class AutoDirectorDataSource(val context:Context) {
    private val sharedPreferences by lazy {
        context.getSharedPreferences("auto_director_prefs", Context.MODE_PRIVATE)
    }
}
