package unnamed

/**
 * The camera id and the name to give it.
 */
data class ChangeMevoNameParams(val mevoId: String, val newName: String)
