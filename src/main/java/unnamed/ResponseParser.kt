/*
 * Maps a client controller Response to the cameraman Response by deserializing its inner response
 * field with ResponseDeserializer.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.responses.Response

object ResponseParser : Mapper<Response, com.ralvalix.cameraman.Response> {
    override fun apply(response: Response): com.ralvalix.cameraman.Response {
        val response1 = response.response
        return ResponseDeserializer.deserialize(response1)
    }
}
