/*
 * On each true value, if streamHealthCalc is enabled, replaces its state with a copy whose
 * reconnectAttempts is one higher (2 becomes 3). In all other cases it does nothing.
 */
package unnamed

class ReconnectingStateHandler(
    private val receiver: StreamAnalyticsReporter
) : (Boolean) -> Unit {

    override fun invoke(isReconnecting: Boolean) {
        when {
            !isReconnecting -> Unit
            receiver.streamHealthCalc.enabled -> receiver.streamHealthCalc.apply {
                state = state.let { it.copy(reconnectAttempts = it.reconnectAttempts + 1) }
            }
        }
    }
}
