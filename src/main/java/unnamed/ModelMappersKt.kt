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
 * A null date is shown as the current time, formatted with the shared list-item format.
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
    // Returns one dp converted to pixels for this context, e.g. 3 on a density of 3.0.
    return dpToPx(ctx, 1)
}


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

    // Any privacy status other than public or unlisted, including an unknown one, maps to private.
    val visibility = when {
        status.privacyStatus == "public" -> Visibility.PUBLIC
        status.privacyStatus == "unlisted" -> Visibility.UNLISTED
        else -> Visibility.PRIVATE
    }

    // Ready only when the broadcast is not finished and a stream is bound to it. A blank bound
    // stream id means nothing can be sent yet.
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

// region Facebook

private val FbDestinationJson.facebookAccessToken: String
    get() {
        // Only pages carry their own access token. Every other destination gets an empty string.
        return when (this) {
            is FbPageJson -> accessToken
            else -> ""
        }
    }

private val FbDestinationJson.facebookDestinationType: FacebookDestinationType
    get() {
        // Throws for any destination subclass not listed here, so a new Facebook destination type
        // must be added before it can be mapped.
        return when (this) {
            is FbUserJson -> FacebookDestinationType.PROFILE
            is FbPageJson -> FacebookDestinationType.PAGE
            is FbGroupJson -> FacebookDestinationType.GROUP
            is FbLiveVideoJson -> FacebookDestinationType.LIVE_VIDEO
            else -> throw IllegalArgumentException("Unsupported destination type")
        }
    }


private val FbDestinationJson.streamUrl: String
    get() {
        // Only live videos have a stream URL. Other destinations get an empty string.
        return when (this) {
            is FbLiveVideoJson -> secureStreamUrl
            else -> ""
        }
    }

private val FbDestinationJson.startTime: Date?
    get() {
        // Only live videos have a planned start. Every other destination has no start time.
        return when (this) {
            is FbLiveVideoJson -> plannedStartTime
            else -> null
        }
    }

internal fun FbDestinationJson.toDomainDestination(): FacebookDestination {
    return FacebookDestination(
        id = id,
        title = name,
        type = facebookDestinationType,
        accessToken = facebookAccessToken,
        imageUrl = pictureUrl,
        streamUrl = streamUrl,
        startTime = startTime)
    }


// endregion

// region GoLive


// endregion
