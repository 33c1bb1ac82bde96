package unnamed

import java.util.Date

/**
 * A YouTube broadcast as a go-live destination: the id is the value, the title the label.
 */
data class LiveBroadcast(
    val id: String = "",
    val title: String = "",
    val status: Visibility = Visibility.PRIVATE,
    val thumbnailUrl: String = "",
    val ready: Boolean = false,
    val scheduledStartTime: Date? = null
) : NumericLabel() {
    override fun getValueText(): String = id

    override fun getLabel(): String = title

    /**
     * A destination made on the phone and not created on the platform yet: its id is a negative
     * number (-1, -2, ...).
     */
    val isPending: Boolean get() = id.startsWith("-")
}
