/*
 * Requests a result for an access token, delivered as a single-value RxJava source.
 */
package unnamed

import io.reactivex.SingleSource

interface GroupsLoader {
    fun request(accessToken: String): SingleSource<*>
}
