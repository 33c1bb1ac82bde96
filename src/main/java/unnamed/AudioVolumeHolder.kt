/*
 * Holds a context and a preferences store together as one dependency.
 */
package unnamed

import android.content.Context

class AudioVolumeHolder(
    val context: Context,
    val audioVolumeRepository: PreferencesStore
)
