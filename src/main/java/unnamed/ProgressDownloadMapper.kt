package unnamed

import io.reactivex.functions.Function

class ProgressDownloadMapper<T, R>(val downloader: AutoDirectorConfigRepository) :
    Function<AutoDirectorConfig, Any> {

    override fun apply(t: AutoDirectorConfig): Any {
        // Wraps the config into an update action that is tied to this mapper.
        return eo5(ConfigUpdateAction(this, t))
    }
}
