/*
 * Serves an auto director config read from the data source and cached in a BehaviorSubject.
 * observeConfig returns the subject once it holds a value. The setters write through the data
 * source, then reread the config and pass it to ProgressDownloadMapper.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class AutoDirectorConfigRepository(private val dataSource:AutoDirectorDataSource):AutoDirectorConfigStore{
    val configSubject = BehaviorSubject.create<AutoDirectorConfig>()
    /**
     * The hasValue check runs when observeConfig is called, not on subscribe, so a caller before
     * the first value gets its own read through get.
     */
    override fun observeConfig(): Observable<AutoDirectorConfig> = if (!configSubject.hasValue()) get(
    ).doOnSuccess(SubjectUpdater(this)).flatMapObservable(SourceValueMapper(this)) else configSubject
    override fun setEnabled(enabled:Boolean): Completable {
        val completable = Completable.fromAction { dataSource.updateEnabled(enabled) }
        val completable2 = get().flatMapCompletable(ProgressDownloadMapper(this))
        // andThen starts the reread only after the write succeeds, so it sees the new value; a
        // failing write skips it.
        val andThen = completable.andThen(completable2)
        return andThen
    }

    override fun setTimeSec(timeSec:Int): Completable {
        val completable = Completable.fromAction { dataSource.saveTimeSec(timeSec) }
        val completable2 = get().flatMapCompletable(ProgressDownloadMapper(this))
        val andThen = completable.andThen(completable2)
        return andThen
    }
    override fun get(): Single<AutoDirectorConfig> = Single.fromCallable { dataSource.config }
}
