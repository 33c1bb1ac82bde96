package unnamed

/**
 * Builds StreamFeedRepository from the DAO and both mappers resolved from the scope.
 */
object LiveFeatureFactory : Function2<qa6, ka6, StreamFeedRepository> {
    override fun invoke(scope: qa6, parameters: ka6): StreamFeedRepository {
        return StreamFeedRepository(
            streamDao = scope.get(StreamDao::class, null, null),
            feedItemMapper = scope.get(FeedItemMapper::class, null, null),
            videoSourceFeedMapper = scope.get(VideoSourceFeedMapper::class, null, null)
        )
    }
}
