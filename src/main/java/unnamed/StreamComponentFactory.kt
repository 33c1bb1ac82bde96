package unnamed

/**
 * Resolves eight dependencies positionally, so a new constructor parameter needs a matching lookup
 * in the same position.
 */
object StreamComponentFactory : Function2<qa6, ka6, DestinationRepositories> {
    override fun invoke(
        p1: qa6,
        p2: ka6,
    ) = DestinationRepositories(
        p1.c(FacebookDestinationRepository::class, null, null),
        p1.c(GoLiveService::class, null, null),
        p1.c(DestinationRepository2::class, null, null),
        p1.c(ThumbnailGenerator::class, null, null),
        p1.c(UploadRetryPolicy::class, null, null),
        p1.c(UploadSource::class, null, null),
        p1.c(AuthAndRemoteConfig::class, null, null),
        p1.c(AuthRemoteConfig::class, null, null),
    )
}
