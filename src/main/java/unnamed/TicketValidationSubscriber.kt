/*
 * Checks a support ticket's name, email and description and emits all three flags together in one
 * Result, even when some checks fail.
 */
package unnamed

import com.ralvalix.multicam.settings.data.model.zendesk.pojo.Ticket
import com.ralvalix.multicam.settings.domain.usecase.zendesk.ValidateTicketUseCase
import io.reactivex.SingleEmitter
import java.util.regex.Pattern

internal class TicketValidationSubscriber<T : Any>(
    private val validateTicketUseCase: ValidateTicketUseCase,
    private val ticket: Ticket
) : EmitterSource<ValidateTicketUseCase.Result>
{
    override fun subscribe(emitter: SingleEmitter<ValidateTicketUseCase.Result>)
    {
        val isValidName = validateTicketUseCase.nonEmptyValidator.isValid(ticket.userName)
        // Case-insensitive rule: the local part uses word characters, dots or hyphens, followed by
        // one or more dot-terminated domain labels, then 2 to 8 letters. The pattern is compiled
        // again on every subscribe.
        val isValidEmail = Pattern.compile("^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{2,8}$", Pattern.CASE_INSENSITIVE).matcher(ticket.userEmail).matches()
        val isValidText = validateTicketUseCase.nonEmptyValidator.isValid(ticket.issueDescription)

        // Each flag is independent, so a caller can mark every invalid field at once.
        emitter.onSuccess(ValidateTicketUseCase.Result(isValidName, isValidEmail, isValidText))
    }
}
