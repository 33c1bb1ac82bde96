/*
 * Holds a MulticamMixer reference as a public property.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer

class ReconnectingStateUseCase(
    val repository: MulticamMixer,
) {

}
