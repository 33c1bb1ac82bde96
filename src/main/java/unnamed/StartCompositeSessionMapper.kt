package unnamed

import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.command.ResponseStartCompositeSession

object StartCompositeSessionMapper : Mapper {

  /**
   * A checked downcast; any other response type throws ClassCastException.
   */
  override fun apply(it: Any?): Any {
    val response = it as Response
    val responseStartCompositeSession = response as ResponseStartCompositeSession
    return responseStartCompositeSession
  }

}
