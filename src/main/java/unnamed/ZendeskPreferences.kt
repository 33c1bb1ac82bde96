package unnamed

import android.content.Context
import android.content.SharedPreferences

class ZendeskPreferences(context: Context) {
    /**
     * Opened lazily on first access and private to this app.
     */
    val preferences: SharedPreferences by lazy { context.getSharedPreferences("zendesk_user_prefs", Context.MODE_PRIVATE) }
}
