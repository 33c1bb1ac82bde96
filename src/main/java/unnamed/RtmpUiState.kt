package unnamed

/**
 * What the custom RTMP destination screen shows: add or edit mode, the auth button, and whether the
 * URL and the stream key are entered on two lines.
 */
data class RtmpUiState(
    val isAddingDestination: Boolean = false,
    val isAuthBtnVisible: Boolean = false,
    val isTwoLine: Boolean = false,
    val isTitleValid: Boolean = true,
    val isUrlValid: Boolean = true,
    val isStreamKeyValid: Boolean = true
) {
    /** In the one-line mode (isTwoLine, as the view model reads the setting) the key is part of the URL. */
    val isStreamKeyHidden: Boolean get() = isTwoLine
    val isDeleteVisible: Boolean get() = !isAddingDestination
}
