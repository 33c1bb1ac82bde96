package unnamed

import io.reactivex.functions.Action

/**
 * Starts the mixer's recording with the mapper's config when run.
 */
class RecordingStartAction(private val mapper: RecordingStartMapper<*, *>) : Action {

    override fun run() {
        Logger.d("Starting recording with config: ${mapper.config}")
        mapper.starter.multicamMixer.startRecording(mapper.config)
    }
}
