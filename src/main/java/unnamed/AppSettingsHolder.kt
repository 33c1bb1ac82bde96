/*
 * Groups a Context and the app settings repository into one value that can be passed around.
 */
package unnamed

import android.content.Context

class AppSettingsHolder(
    val context: Context,
    val appSettingsRepository: AppSettingsRepository,
)
