/*
 * Maps go-live settings to a Completable. It takes the first combined record state, or errors if
 * the stream ends empty, then hands that state and the settings to RecordStateMapper.
 */
package unnamed

import io.reactivex.Completable

internal class ObserveRecordStateMapper<T, R>(private val owner: RecordController): Mapper<GoLiveSettings, Completable> {
    override fun apply(t: GoLiveSettings) : Completable = owner.observeRecordStateUseCase.observeCombinedState().firstOrError().flatMapCompletable(RecordStateMapper<Any, Any>(owner, t))
}
