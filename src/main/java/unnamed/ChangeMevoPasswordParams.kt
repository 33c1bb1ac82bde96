/*
 * Carries a camera id, a new password and whether to store it.
 */
package unnamed

data class ChangeMevoPasswordParams(
    val id: String,
    val password: String,
    val savePassword: Boolean
)
