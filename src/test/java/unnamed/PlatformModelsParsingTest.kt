/*
 * Checks JSON mapping for two platform models through the shared MoshiProvider2 instance, one by
 * reading JSON and one by writing it.
 */
package unnamed

import com.ralvalix.ce.golive.data.vimeo.api.model.VmLiveJson
import com.ralvalix.ce.golive.data.vimeo.api.model.VmStreamingErrorJson
import com.ralvalix.multicam.auth.data.api.periscope.PeriscopeRefreshAccessTokenBody
import org.junit.Assert.assertEquals
import org.junit.Test

class PlatformModelsParsingTest {

    @Test
    fun vimeoStreamingErrorIsReadFromTheLiveSection() {
        val live = MoshiProvider2.moshi.adapter(VmLiveJson::class.java)
            .fromJson("""{"link":"rtmp://127.0.0.1/live","key":"k","status":"streaming_error","streaming_error":{"error":"bad","error_code":10000},"extra":1}""")!!
        assertEquals(VmStreamingErrorJson("bad", 10000), live.error)
        // An empty object yields a default-constructed error, so every field must have a default
        // value.
        assertEquals(VmStreamingErrorJson(), MoshiProvider2.moshi.adapter(VmStreamingErrorJson::class.java).fromJson("{}"))
    }

    @Test
    fun periscopeRefreshBodyAsksForTheRefreshGrant() {
        val json = MoshiProvider2.moshi.adapter(PeriscopeRefreshAccessTokenBody::class.java)
            .toJson(PeriscopeRefreshAccessTokenBody("r", "id", "secret"))
        // grant_type is written although it is not passed to the constructor, and keys follow the
        // properties' declaration order.
        assertEquals("""{"refresh_token":"r","client_id":"id","client_secret":"secret","grant_type":"refresh_token"}""", json)
    }
}
