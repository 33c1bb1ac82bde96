/*
 * Turns a destination resource into a resource of list rows, marking each row whose destination is
 * in the saved list passed to apply. Only a Success is mapped, and it keeps its hasMore flag.
 * Loading and Error pass through, recast to the row type. Each row gets a value text, a label, a
 * subtitle, a flag, the saved mark, an image URL, an icon and a badge, chosen by the destination's
 * subclass.
 */
package unnamed

import com.ralvalix.multicam.R
import io.reactivex.functions.Function

class DestinationListMapper(
    private val renderer: GoLiveSettingsHolder4,
    private val result: Resource<*, SealedStateTypes>
) : Function<List<Destination2>, Resource<List<DestinationListItem>, SealedStateTypes>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(savedDestinations: List<Destination2>): Resource<List<DestinationListItem>, SealedStateTypes> {
        // The resource is fixed at construction, and apply supplies only the saved destinations.
        // These are matched with contains, so the destination types' equals decides the saved
        // mark.
        return when (val resource = result) {
            is Resource.Success -> Resource.Success(
                (resource.data as Iterable<Destination2>).map {
                    val context = renderer.context
                    // Example: a saved Facebook PAGE gives subtitle R.string.page, flag true,
                    // saved true, its imageUrl, icon R.color.black and badge -1. An RTMP
                    // destination gets the RTMP drawable and an empty image URL.
                    DestinationListItem(
                        it.getValueText(),
                        it.getLabel(),
                        when (it) {
                            is FacebookDestination -> when (it.type) {
                                // Facebook subtitles name the destination kind, except LIVE_VIDEO,
                                // which shows its start time like LiveBroadcast and VideoSummary
                                // do. Other types get an empty string.
                                FacebookDestinationType.PROFILE -> context.getString(R.string.profile)
                                FacebookDestinationType.PAGE -> context.getString(R.string.page)
                                FacebookDestinationType.GROUP -> context.getString(R.string.group)
                                FacebookDestinationType.LIVE_VIDEO -> it.startTime.formatDate()
                            }
                            is LiveBroadcast -> it.scheduledStartTime.formatDate()
                            is VideoSummary -> it.startTime.formatDate()
                            else -> ""
                        },
                        it is RtmpDestination || it is FacebookDestination || it is LiveBroadcast ||
                                it is VideoSummary || it is PeriscopeDestination,
                        savedDestinations.contains(it),
                        when (it) {
                            is FacebookDestination -> it.imageUrl
                            is LiveBroadcast -> it.thumbnailUrl
                            is VideoSummary -> it.imageUrl
                            is TwitchDestination -> it.imageUrl
                            is PeriscopeDestination -> it.imageUrl
                            else -> ""
                        },
                        if (it is RtmpDestination) R.drawable.go_live_rtmp_stream_destination else R.color.black,
                        if (it is FacebookDestination && it.type == FacebookDestinationType.LIVE_VIDEO)
                            R.drawable.ic_go_live_scheduled
                        else -1
                    )
                },
                resource.hasMore
            )
            is Resource.Loading, is Resource.Error -> resource as Resource<List<DestinationListItem>, SealedStateTypes>
        }
    }
}
