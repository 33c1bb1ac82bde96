package unnamed

import io.reactivex.Completable
import io.reactivex.Single

class RtmpDestinationRepository(
    private val dao: StreamDao,
    private val entityMapper: RtmpDestinationEntityMapper,
    private val domainMapper: VideoSourceMapper,
) : DestinationRepository {
    override fun get(id: String): Single<RtmpDestination> {
        return dao.get(id)
            .map { entityMapper.map(it) }
    }

    /**
     * Backed by dao.all(), which is a separate query from dao.getAll() used by getAll.
     */
    override fun getAllDestinations(): Single<List<RtmpDestination>> {
        return dao.all()
            .map(entityMapper.mapList())
    }

    /**
     * The inserted id is converted to a String to match the ids used by get and remove.
     */
    override fun add(destination: RtmpDestination): Single<String> {
        return dao.insert(domainMapper.map(destination))
            .map { it.toString() }
    }

    override fun getAll(): Single<List<RtmpDestination>> {
        return dao.getAll()
            .map(entityMapper.mapList())
    }

    override fun remove(id: String): Completable {
        return dao.delete(id)
    }
}
