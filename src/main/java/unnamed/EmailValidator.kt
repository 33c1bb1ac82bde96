package unnamed

/**
 * Injected into ValidateTicketUseCase; the ticket's e-mail rule itself is applied by
 * TicketValidationSubscriber.
 */
class EmailValidator
