/*
 * Downcasts a generic Response to ResponseStartCompositeSession. A response of any other type
 * throws ClassCastException.
 */
package unnamed

import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.command.ResponseStartCompositeSession

object StartCompositeSessionMapper : Mapper<Response, ResponseStartCompositeSession> {

  override fun apply(it: Response): ResponseStartCompositeSession {
    val response = it as Response
    val responseStartCompositeSession = response as ResponseStartCompositeSession
    return responseStartCompositeSession
  }

}
