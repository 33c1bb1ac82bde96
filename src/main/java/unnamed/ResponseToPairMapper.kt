package unnamed

import com.ralvalix.cameraman.Response

/**
 * Call me to pair the [Response] with the key of the map entry
 */
class ResponseToPairMapper(
    private val entry: Map.Entry<*, *>
) : Mapper<Response, Pair<Any?, Response>> {

    /**
     * The key is fixed at construction; every response is paired with that same key.
     */
    override fun apply(notification: Response): Pair<Any?, Response> =
        entry.key to notification
}
