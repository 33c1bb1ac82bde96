/*
 * RTMP destination record exposed as a NumericLabel: title as label, id as value text.
 */
package unnamed

data class RtmpDestination(
        val id: String = "",
        val title: String = "",
        val rtmpUrl: String = "",
        val streamKey: String = ""
): NumericLabel() {

    override fun getLabel(): String = title

    override fun getValueText(): String = id
}
