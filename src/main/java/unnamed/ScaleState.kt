package unnamed

/** The phase of a pinch on the crop view. */
enum class ScaleState { BEGIN, CHANGE, END }
