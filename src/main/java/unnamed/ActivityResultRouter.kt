package unnamed

import android.content.Intent

/**
 * Keeps activity result handlers by request code.
 */
class ActivityResultRouter : ActivityResultCallbacks {

    /**
     * Returns whether the handler consumed the result for this request code.
     */
    interface ResultHandler {
        fun handle(requestCode: Int, data: Intent?): Boolean
    }

    /**
     * Per-instance handlers, keyed by request code; a second put replaces the first.
     */
    private val handlers = HashMap<Int, ResultHandler>()

    companion object {
        // Shared by all instances
        private val sharedHandlers = HashMap<Int, ResultHandler>()
    }
}
