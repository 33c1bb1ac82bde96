package unnamed

/**
 * Holder class for the Vimeo destination repository
 */
class VimeoDestinationHolder3(
    val vimeoDestinationRepository: ThumbnailGenerator
)
