/*
 * Checks how parseYoutubeResponse turns YouTube responses built by hand into
 * SealedStateTypes.Youtube errors.
 */
package unnamed

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response
import unnamed.GoLiveYoutubeAuth.Companion.parseYoutubeResponse

class YoutubeResponseParsingTest {
    /**
     * Wraps a status code and JSON body in a Retrofit error response and parses it.
     */
    private fun error(code: Int, json: String): Resource<Any, SealedStateTypes> =
        Response.error<Any>(code, json.toResponseBody("application/json".toMediaType())).parseYoutubeResponse()

    @Test
    fun errorBodiesMapToYoutubeErrors() {
        val notEnabled = """{"error":{"code":403,"message":"x","errors":[{"reason":"liveStreamingNotEnabled"}]}}"""
        assertEquals(SealedStateTypes.Youtube.LiveStreamingNotEnabled, (error(403, notEnabled) as Resource.Error).error)
        val otherForbidden = """{"error":{"code":403,"errors":[{"reason":"quotaExceeded"}]}}"""
        // A 403 maps to LiveStreamingNotEnabled only for that reason; any other reason gives
        // Unknown.
        assertEquals(SealedStateTypes.Youtube.Unknown, (error(403, otherForbidden) as Resource.Error).error)
        assertEquals(SealedStateTypes.Youtube.Unauthorized, (error(401, """{"error":{"code":401}}""") as Resource.Error).error)
        // A successful response with a null body is also an error, Unknown.
        assertEquals(SealedStateTypes.Youtube.Unknown, (Response.success<Any>(null).parseYoutubeResponse() as Resource.Error).error)
    }
}
