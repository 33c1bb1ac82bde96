/*
 * Keeps a single multicam mixer in a read-only property.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer

class MulticamMixerHolder2(
    val multicamMixer: MulticamMixer
)
