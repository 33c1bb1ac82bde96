package unnamed

/**
 * Plain holder that exposes the injected generator unchanged.
 */
class VimeoDestinationHolder(val vimeoDestinationRepository: ThumbnailGenerator)
