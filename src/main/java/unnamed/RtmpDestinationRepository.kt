/*
 * Local repository that stores RTMP destinations through StreamDao, converting stored rows to
 * RtmpDestination with entityMapper and destinations to rows with domainMapper.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single

class RtmpDestinationRepository(
    private val dao: StreamDao,
    private val entityMapper: FeedItemMapper,
    private val domainMapper: VideoSourceMapper,
) : DestinationLocalRepository {
    override fun getDestinationById(id: String): Single<RtmpDestination> {
        return dao.findById(id)
            .map { entityMapper.convert(it) }
    }

    /**
     * Maps each row in the order the DAO returns them; getAll does the same over its own query.
     */
    override fun fetchDestinations(): Single<List<RtmpDestination>> {
        return dao.getAllOrderedByIdDesc()
            .map { it.map(entityMapper::convert) }
    }

    override fun saveDestination(destination: RtmpDestination): Single<String> {
        // The DAO hands back the inserted row's key, which is turned into the String id callers
        // use.
        return dao.insert(domainMapper.convert(destination))
            .map { it.toString() }
    }

    override fun getAll(): Single<List<RtmpDestination>> {
        return dao.getAll()
            .map { it.map(entityMapper::convert) }
    }

    override fun remove(id: String): Completable {
        return dao.deleteById(id)
    }
}
