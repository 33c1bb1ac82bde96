/*
 * Maps an access token to a single request whose result type is left open.
 */
package unnamed

import io.reactivex.SingleSource

interface SessionRequestAction {
    fun requestFactory(accessToken: String): SingleSource<*>
}
