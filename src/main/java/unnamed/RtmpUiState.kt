package unnamed

/**
 * What the custom RTMP destination screen shows: add or edit mode, the auth button, and whether the
 * URL and the stream key are entered on two lines.
 */
data class RtmpUiState(
    val isAddingDestination: Boolean = false,
    val isAuthBtnVisible: Boolean = false,
    val isTwoLine: Boolean = false
)
