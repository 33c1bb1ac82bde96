/*
 * Copies a stored RTMP destination entity into the domain model field by field, turning its id
 * into a string.
 */
package unnamed

class FeedItemMapper : Converter<RtmpDestinationEntity, RtmpDestination> {
    override fun convert(from: RtmpDestinationEntity): RtmpDestination {
        return RtmpDestination(
                id = from.id.toString(),
                title = from.title,
                rtmpUrl = from.rtmpUrl,
                streamKey = from.streamKey
        )
    }
}
