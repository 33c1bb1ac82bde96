package unnamed

/**
 * The contact details the problem-report form saves and prefills (never the message).
 */
data class ZendeskUser(
    val name: String,
    val email: String,
    val phone: String
)
