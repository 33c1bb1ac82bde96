package unnamed

import java.util.Date

data class VimeoDestination(
    val id: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val privacy: VideoPrivacy = VideoPrivacy.ONLY_ME,
    val startTime: Date? = null
) : NumericLabel() {
    /**
     * The title is shown as the label; the id is the value.
     */
    override fun getLabel() = title

    override fun getValueText(): String = id

    /** Made on the phone and not yet on the platform: such ids are negative ("-1", "-2", ...). */
    fun isValid() = id.startsWith("-")

}
