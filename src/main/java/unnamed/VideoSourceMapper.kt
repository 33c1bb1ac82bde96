package unnamed

/**
 * Call me to convert the [RtmpDestination] class coming from the api to the [RtmpDestinationEntity]
 */
class VideoSourceMapper : Converter<RtmpDestination, RtmpDestinationEntity> {

    override fun convert(source: RtmpDestination): RtmpDestinationEntity = RtmpDestinationEntity(
        id = if (source.id.isNotEmpty()) source.id.toInt() else 0,
        title = source.title,
        rtmpUrl = source.rtmpUrl,
        streamKey = source.streamKey
    )
}
