/*
 * Mapper that returns the same Response unchanged.
 */
package unnamed

import com.ralvalix.cameraman.Response

class ResponseIdentityMapper : Mapper<Response, Response> {
    override fun apply(api: Response) = api
}
