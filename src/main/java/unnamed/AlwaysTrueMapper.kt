/*
 * Maps any ResponseConfigureSta to true, ignoring the response's contents.
 */
package unnamed

import com.ralvalix.cameraman.command.ResponseConfigureSta

object AlwaysTrueMapper : Mapper<ResponseConfigureSta, Boolean> {
    override fun apply(response: ResponseConfigureSta) = true
}
