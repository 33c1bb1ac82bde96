/*
 * Ignores each incoming config and returns the repository's configSubject, so the stream continues
 * from that subject.
 */
package unnamed

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class SourceValueMapper(private val source: AutoDirectorConfigRepository) :
    Function<AutoDirectorConfig, ObservableSource<AutoDirectorConfig>> {
    override fun apply(t: AutoDirectorConfig) = source.configSubject
}
