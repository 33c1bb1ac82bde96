/*
 * A Retrofit interface that POSTs a VimeoAccessTokenBody and returns the converted
 * VimeoAccessTokenJson as a Single.
 */
package unnamed

import com.ralvalix.multicam.auth.data.api.vimeo.VimeoAccessTokenBody
import com.ralvalix.multicam.auth.data.api.vimeo.VimeoAccessTokenJson
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface VimeoAuthService {
    /**
     * The leading slash resolves the path from the base URL's host root and drops any path in the
     * base URL.
     */
    @POST("/oauth/access_token")
    fun requestAccessToken(@Body body: VimeoAccessTokenBody): Single<VimeoAccessTokenJson>
}
