package unnamed

import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class ProgressDownloadMapper(val downloader: AutoDirectorConfigRepository) :
    Function<AutoDirectorConfig, CompletableSource> {

    override fun apply(t: AutoDirectorConfig): CompletableSource {
        // Wraps the config into an update action that is tied to this mapper.
        return eo5(ConfigUpdateAction(this, t))
    }
}
