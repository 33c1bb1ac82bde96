package unnamed

import io.reactivex.functions.Action

/**
 * Publishes the config just reread after a save to the repository's observers.
 */
class ConfigUpdateAction(private val mapper: ProgressDownloadMapper, private val config: AutoDirectorConfig) : Action {
    override fun run() {
        mapper.downloader.configSubject.onNext(config)
    }
}
