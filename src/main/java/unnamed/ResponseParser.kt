package unnamed

import com.bridalio.mevo.client.controller.api.model.responses.Response

/**
 * Deserializes the inner response payload into an untyped result.
 */
object ResponseParser : Mapper<Response, Any> {
    override fun apply(response: Response): Any {
        val response1 = response.response
        return ResponseDeserializer.deserialize(response1)
    }
}
