/*
 * Maps API JSON and domain values to other forms: YouTube broadcast JSON becomes a LiveBroadcast,
 * Visibility becomes its API string, and RecordSettings2 becomes RecordSettings. The functions are
 * stateless and do not call one another.
 */
package unnamed

import android.content.Context
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.data.facebook.api.model.FbDestinationJson
import com.ralvalix.ce.golive.data.facebook.api.model.FbGroupJson
import com.ralvalix.ce.golive.data.facebook.api.model.FbLiveVideoJson
import com.ralvalix.ce.golive.data.facebook.api.model.FbPageJson
import com.ralvalix.ce.golive.data.facebook.api.model.FbUserJson
import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson
import com.ralvalix.multicam.R
import io.reactivex.Single
import java.util.Date
import kotlin.math.pow

/**
 * A null date falls back to the current time, so a missing value still gives a formatted string.
 */
fun formatDate(date: Date?): String = DestinationListItem.dateFormat.format((date ?: Date()))

fun YoutubeApi.listBroadcasts(
    broadcastStatus: String,
    flow: String,
    pageSize: Int,
    pageToken: String? = null,
    broadcastType: String? = null,
    eventId: String? = null,
    fields: String? = null,
    mine: Boolean? = null
): Single<BroadcastListItemList> =
    listBroadcasts(broadcastStatus, flow, pageSize, pageToken, broadcastType, eventId, fields, null)


fun getThemeColor(ctx: Context): Int {
    return dpToPx(ctx, 1)
}


/**
 * With no else branch, the when must cover every Visibility case, so a new case will not compile
 * until it is mapped here.
 */
fun toApiVisibility(visibility: Visibility): String = when (visibility) {
    Visibility.PUBLIC -> "public"
    Visibility.PRIVATE -> "private"
    Visibility.UNLISTED -> "unlisted"
}

fun RecordSettings2.toStreamDestination(): RecordSettings {
    return RecordSettings(this.recordToPhone, this.recordToPhoneQuality, recordToSdCard = this.recordToSdCard, recordToSdCardQuality = this.recordToSdCardQuality)
}

// region Youtube
internal fun YtBroadcastJson.toDomainLiveBroadcast(): LiveBroadcast {

    // Only the exact strings public and unlisted map to those values; any other privacy status
    // falls to PRIVATE.
    val visibility = when {
        status.privacyStatus == "public" -> Visibility.PUBLIC
        status.privacyStatus == "unlisted" -> Visibility.UNLISTED
        else -> Visibility.PRIVATE
    }

    // Ready needs both a lifecycle that is not complete and a bound stream, e.g. lifeCycleStatus
    // ready with a blank boundStreamId gives false.
    val ready = status.lifeCycleStatus != "complete"&&
            contentDetails.boundStreamId.isNotBlank()

    return LiveBroadcast(
        id = this.id,
        title = this.snippet.title,
        status = visibility,
        thumbnailUrl = this.snippet.thumbnails.default.url,
        ready = ready,
        scheduledStartTime = this.snippet.scheduledStartTime
    )
}

// endregion

// endregion

// region GoLive


// endregion
