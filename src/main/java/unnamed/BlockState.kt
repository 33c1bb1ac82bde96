package unnamed

/**
 * State of the camera list's progress banner; the progress animation runs while [blocked].
 */
data class BlockState(val blocked: Boolean = false)
