/*
 * Turns a Retrofit response into true for a 2xx status and throws ZendeskException otherwise. A
 * failed submission therefore surfaces as a stream error, never as false.
 */
package unnamed

import com.ralvalix.multicam.settings.domain.usecase.zendesk.SubmitZendeskTicketUseCase
import retrofit2.Response

object ZendeskResponseMapper : io.reactivex.functions.Function<Response<*>, Boolean> {
    override fun apply(response: Response<*>): Boolean {
        if (!response.isSuccessful) throw SubmitZendeskTicketUseCase.ZendeskException()
        return true
    }
}
