package unnamed

/**
 * Which fields of the problem form passed validation; the form focuses the first one that did
 * not. Every field counts as valid until a ticket has been checked.
 */
data class TicketValidationResult(
    val nameValid: Boolean = true,
    val emailValid: Boolean = true,
    val phoneValid: Boolean = true,
    val descriptionValid: Boolean = true
)
