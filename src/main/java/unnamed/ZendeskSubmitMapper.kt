/*
 * Rx function that ignores the incoming tags and returns a Single created from a builder over the
 * held use case, ticket and attachments.
 */
package unnamed

import com.ralvalix.multicam.settings.data.model.zendesk.pojo.Ticket
import com.ralvalix.multicam.settings.domain.usecase.zendesk.SubmitZendeskTicketUseCase
import io.reactivex.Single
import io.reactivex.functions.Function

class ZendeskSubmitMapper(
    private val useCase: SubmitZendeskTicketUseCase,
    private val ticket: Ticket,
    private val attachments: ArrayList<String>
) : Function<List<String>, Single<*>> {
    override fun apply(tags: List<String>): Single<*> = Single.create(ZendeskTicketBuilder(useCase, ticket, attachments))
}
