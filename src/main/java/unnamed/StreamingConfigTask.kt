package unnamed

import com.ralvalix.ce.capture.StreamingConfig
import io.reactivex.functions.Action

/**
 * Starts the mixer's stream with the prepared config when run.
 */
class StreamingConfigTask(
    private val owner: StreamingConfigFlowMapper,
    private val streamingConfig: StreamingConfig
) : Action {

    override fun run() {
        Logger.d("Starting stream with config: $streamingConfig")
        owner.source.multicamMixer.startStreaming(streamingConfig)
    }
}
