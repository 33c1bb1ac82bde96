/*
 * Stores static shots through the DAO, converting between MevoPositionRequest and stored entities.
 * Each write first passes the request through staticShotToStaticShotEntity. On reads, observe
 * converts whole lists with staticShotEntityToStaticShot, while get builds each request from the
 * entity's id, sourceId and rect. Inserts return the DAO's Long id narrowed to Int.
 */
package unnamed

import com.bridalio.utils.NormalizedRect
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class StaticShotRepository(
        val staticShotDao: TransitionDao,
        val staticShotToStaticShotEntity: SourceToRectMapper,
        val staticShotEntityToStaticShot: NormalizedRectMapper
) : StaticShotDataSource {

    override fun deleteById(id: Int): Completable {
        return staticShotDao.deleteById(id)
    }

    override fun observeStaticShots(sourceId: String): Observable<List<MevoPositionRequest>> =
            staticShotDao.observe(sourceId).map(RxFunction(staticShotEntityToStaticShot.mapList()))

    override fun updateStaticShot(staticShot: MevoPositionRequest): Completable =
            staticShotDao.update(staticShotToStaticShotEntity.convert(staticShot))

    override fun addStaticShot(staticShot: MevoPositionRequest): Single<Int> =
            staticShotDao.add(staticShotToStaticShotEntity.convert(staticShot)).map(IdToIntMapper)

    override operator fun get(id: Int): Single<MevoPositionRequest> {
        return staticShotDao[id].map(
                RxFunction(
                        StaticShotEntityMapper(
                                staticShotEntityToStaticShot
                        )
                )
        )
    }

    object IdToIntMapper : Mapper<Long, Int> {
        /**
         * toInt keeps only the low 32 bits, so an id of 2147483648 becomes -2147483648.
         */
        override fun apply(it: Long) = it.toInt()
    }

    class StaticShotEntityMapper(val mapper: NormalizedRectMapper) : (StaticShotEntity) -> MevoPositionRequest {
        override fun invoke(source: StaticShotEntity): MevoPositionRequest {
            return MevoPositionRequest(source.id, source.sourceId, NormalizedRect(source.rect))
        }
    }
}
