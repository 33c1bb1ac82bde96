package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The saved static shots (fixed crop positions) of each camera source.
 */
interface StaticShotDataSource {

    fun deleteById(id: Int): Completable

    fun observeStaticShots(sourceId: String): Observable<List<MevoPositionRequest>>

    fun updateStaticShot(staticShot: MevoPositionRequest): Completable

    fun addStaticShot(staticShot: MevoPositionRequest): Single<Int>

    operator fun get(id: Int): Single<MevoPositionRequest>
}
