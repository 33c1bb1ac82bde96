/*
 * Exposes transition type entities from the ShotDao as a flow, a suspended one-off load and a
 * suspended save. Each call goes straight to the DAO.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class OfflineEntityRepository(private val dao: ShotDao) : OfflineEntityDataSource {

    override fun observeEntities(): Flow<List<TransitionTypeEntity>> = dao.observeAll()

    override suspend fun loadEntities(): List<TransitionTypeEntity> = dao.getAll()

    override suspend fun saveEntity(entity: TransitionTypeEntity) = dao.save(entity)

}
