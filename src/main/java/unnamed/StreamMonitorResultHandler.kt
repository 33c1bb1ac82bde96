package unnamed

import timber.log.Timber

import com.ralvalix.multicam.R

class StreamMonitorResultHandler(private val receiver: CameraSceneController)
    : Function1<StreamMonitorResult, Unit> {

    override fun invoke(result: StreamMonitorResult) {
        Timber.d("Stream monitor result: $result")
        // A null error or a non-fatal one (Success: a poll that failed for another reason) leaves
        // the stream running.
        result.error?.let {
            if (it !is SealedItemState.Success) {
                receiver.stopStream(StreamStopReason.OTHER_ERROR)
                // The stream stops either way, but the notification is shown only once the
                // controller is initialized.
                if (receiver.isInitialized) {
                    receiver.context.run {
                        receiver.notificationHelper.showNotification(
                            getString(R.string.stream_has_stopped),
                            getString(it.toMessageStringRes())
                        )
                    }
                }
            }
        }
    }

}
