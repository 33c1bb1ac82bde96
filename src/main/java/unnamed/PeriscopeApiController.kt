package unnamed

/**
 * The Periscope API client as the Periscope destinations, the stream monitor and the stream
 * preparation take it.
 */
class PeriscopeApiController(val api: PeriscopeApi)
