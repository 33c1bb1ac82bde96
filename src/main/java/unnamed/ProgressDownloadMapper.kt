/*
 * Maps each AutoDirectorConfig to a Completable that, when subscribed, runs a ConfigUpdateAction
 * built from this mapper and that config.
 */
package unnamed

import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableFromAction

class ProgressDownloadMapper(val downloader: AutoDirectorConfigRepository) :
    Function<AutoDirectorConfig, CompletableSource> {

    override fun apply(t: AutoDirectorConfig): CompletableSource {
        return CompletableFromAction(ConfigUpdateAction(this, t))
    }
}
