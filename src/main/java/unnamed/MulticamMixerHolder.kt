/*
 * Wraps a single MulticamMixer reference and adds no behaviour.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer

class MulticamMixerHolder(
    val multicamMixer: MulticamMixer
)
