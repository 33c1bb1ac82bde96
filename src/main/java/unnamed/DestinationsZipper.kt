package unnamed

import io.reactivex.functions.Function3

/**
 * Joins the stored Facebook and custom RTMP destinations with the saved selection: only the
 * destinations whose id was selected are kept, Facebook ones first.
 */
object DestinationsZipper : Function3<List<FacebookDestination>, List<RtmpDestination>, List<String>, List<Destination2>> {
    override fun apply(
        facebookDestinations: List<FacebookDestination>,
        rtmpDestinations: List<RtmpDestination>,
        selectedIds: List<String>
    ): List<Destination2> = (facebookDestinations + rtmpDestinations).filter { it.getValueText() in selectedIds }
}
