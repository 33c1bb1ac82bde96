/*
 * Holds an Android Context, exposed read-only through its context property.
 */
package unnamed

import android.content.Context

class AppContextHolder2(val context: Context)
