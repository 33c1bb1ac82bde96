package unnamed

import android.net.Uri

/**
 * A gallery image: its content uri and the `thumbnail://` address its preview is loaded from.
 */
data class ThumbnailItem(val uri: Uri, val thumbnail: String)
