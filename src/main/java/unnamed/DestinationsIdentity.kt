package unnamed

/**
 * The stored RTMP destinations as one loaded result, like the other platforms' lists.
 */
object DestinationsIdentity : Mapper<List<RtmpDestination>, Resource<List<Destination2>, SealedStateTypes>> {
    override fun apply(destinations: List<RtmpDestination>): Resource<List<Destination2>, SealedStateTypes> =
        Resource.Success(destinations)
}
