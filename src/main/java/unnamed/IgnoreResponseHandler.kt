package unnamed

import com.ralvalix.cameraman.Response

/**
 * Handler that discards every response it receives.
 */
class IgnoreResponseHandler : (Response) -> Unit {
    override fun invoke(response: Response) {}

    companion object {
        val instance:
            IgnoreResponseHandler by lazy {
            IgnoreResponseHandler()
        }
    }
}
