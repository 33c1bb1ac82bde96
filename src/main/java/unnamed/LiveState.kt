package unnamed

/**
 * Live editor state that the state reducers copy with one field changed.
 */
data class LiveState(
    val index: Int = 0,
    val currentIndex: Int = 0,
    val message: String = "",
    val text: CharSequence = "",
    val titleError: Int = 0,
    val streamTitle: String = ""
)
