package unnamed

import io.reactivex.functions.Consumer

/**
 * Seeds the repository's config subject with the config read on the first observe.
 */
class SubjectUpdater(private val repository: AutoDirectorConfigRepository) : Consumer<AutoDirectorConfig> {
    override fun accept(config: AutoDirectorConfig) {
        repository.configSubject.onNext(config)
    }
}
