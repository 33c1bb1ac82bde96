package unnamed

import com.ralvalix.ce.MulticamMixer

class ReconnectingStateUseCase(
    private val multicamMixer: MulticamMixer,
) {

}
