package unnamed

/**
 * A camera's error notification as the production screen shows it, with the camera's name.
 */
sealed class NotificationErrorResult(val mevoName: String) {
    class BusyError(mevoName: String) : NotificationErrorResult(mevoName)
    class TimeoutError(mevoName: String) : NotificationErrorResult(mevoName)
    class AuthError(mevoName: String) : NotificationErrorResult(mevoName)
    class GenericError(mevoName: String) : NotificationErrorResult(mevoName)
}
