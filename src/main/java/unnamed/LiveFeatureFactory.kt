package unnamed

/**
 * Builds StreamFeedRepository from the DAO and both mappers resolved from the scope.
 */
object LiveFeatureFactory : Function2<qa6, ka6, RtmpDestinationRepository> {
    override fun invoke(scope: qa6, parameters: ka6): RtmpDestinationRepository {
        return RtmpDestinationRepository(
            dao = scope.get(StreamDao::class, null, null),
            entityMapper = scope.get(FeedItemMapper::class, null, null),
            domainMapper = scope.get(VideoSourceMapper::class, null, null)
        )
    }
}
