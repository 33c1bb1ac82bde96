/*
 * Response callback that discards every response it receives.
 */
package unnamed

import com.ralvalix.cameraman.Response

object IgnoreResponseAction : Function1<Response, Unit> {

    override fun invoke(response: Response) {
        // no op
    }
}
