/*
 * Wraps an Android Context and exposes a shared two-second timeout, in milliseconds.
 */
package unnamed

import android.content.Context
import java.util.concurrent.TimeUnit

class AppContextHolder(val context: Context) {
    companion object {
        val TIMEOUT_MS = TimeUnit.SECONDS.toMillis(2)
    }
}
