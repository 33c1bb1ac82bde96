package unnamed

/**
 * The stored Facebook sign-in was made with another app id than the remote config names.
 */
object AcceptableError : SealedStateTypes()
