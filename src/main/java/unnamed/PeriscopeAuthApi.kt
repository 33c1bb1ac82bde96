/*
 * Declares two Retrofit calls that POST to the same OAuth token path, one sending a
 * PeriscopeAccessTokenBody and the other a PeriscopeRefreshAccessTokenBody; both parse the reply
 * as PeriscopeAccessTokenJson inside a Single.
 */
package unnamed

import com.ralvalix.multicam.auth.data.api.periscope.PeriscopeAccessTokenBody
import com.ralvalix.multicam.auth.data.api.periscope.PeriscopeAccessTokenJson
import com.ralvalix.multicam.auth.data.api.periscope.PeriscopeRefreshAccessTokenBody
import io.reactivex.Single
import retrofit2.http.Body as yc6
import retrofit2.http.POST as md6

interface PeriscopeAuthApi {

    /**
     * md6 and yc6 are Retrofit's POST and Body annotations, imported under other names.
     */
    @md6("/v1/oauth/token")
    fun requestAccessToken(
        @yc6 body: PeriscopeAccessTokenBody
    ): Single<PeriscopeAccessTokenJson>

    @md6("/v1/oauth/token")
    fun refreshAccessToken(
        @yc6 body: PeriscopeRefreshAccessTokenBody
    ): Single<PeriscopeAccessTokenJson>

}
