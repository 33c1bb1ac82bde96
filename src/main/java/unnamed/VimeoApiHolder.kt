package unnamed

/**
 * The Vimeo API client as the Vimeo destinations, the stream monitor and the stream preparation
 * take it.
 */
class VimeoApiHolder(val api: VimeoApi)

typealias VimeoApiController = VimeoApiHolder
