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

    internal fun FacebookDestination.toEntity(): FacebookDestinationEntity {
        return FacebookDestinationEntity(
            id = id,
            title = title,
            type = type,
            accessToken = accessToken,
            imageUrl = imageUrl,
            description = description,
            privacy = privacy,
            embeddable = embeddable,
            minAge = minAge,
            allowedCountries =  allowedCountries.joinToString(",")
        )
}

// endregion

// region GoLive

fun GoLivePlatform.toStringRes() = when (this) {
    GoLivePlatform.FACEBOOK -> R.string.facebook
    GoLivePlatform.YOUTUBE -> R.string.youtube
    GoLivePlatform.VIMEO -> R.string.vimeo
    GoLivePlatform.PERISCOPE -> R.string.periscope
    GoLivePlatform.LINKED_IN -> R.string.linked_in
    GoLivePlatform.TWITCH -> R.string.twitch
    GoLivePlatform.RTMP -> R.string.rtmp
}

fun FacebookPrivacy.toUiPrivacy(): Int = when (this) {
    // These numbers are UI codes, and their order differs from the enum order: friends is 2 and
    // only me is 3.
    FacebookPrivacy.EVERYONE -> 1
    FacebookPrivacy.ONLY_ME -> 3
    FacebookPrivacy.FRIENDS -> 2
}

fun CameraAdjustment.toUiTitle(context: Context): String {
    return when (this) {
        is CameraAdjustment.HdrMode -> context.getString(R.string.hdr_mode)
        is CameraAdjustment.ExposureMode -> context.getString(R.string.exposure_mode)
        is CameraAdjustment.ShutterSpeed -> context.getString(R.string.shutter_speed)
        is CameraAdjustment.IsoLimit -> context.getString(R.string.iso_limit)
        is CameraAdjustment.LevelSetting.EvCorrection -> context.getString(R.string.ev_correction)
        is CameraAdjustment.LevelSetting.BrightnessLevel->  context.getString(R.string.brightness_level)
        is CameraAdjustment.LevelSetting.ContrastLevel->  context.getString(R.string.contrast_level)
        is CameraAdjustment.LevelSetting.SaturationLevel->  context.getString(R.string.saturation_level)
        is CameraAdjustment.WhiteBalancePreset -> context.getString(R.string.white_balance_preset)
        is CameraAdjustment.SharpnessLevel-> context.getString(R.string.sharpness_level)
        is CameraAdjustment.ViewAngle -> context.getString(R.string.view_angle)
        is CameraAdjustment.AutoExposureMode -> context.getString(R.string.auto_iq_stream_id)
        is CameraAdjustment.AeMeteringMode -> context.getString(R.string.ae_metering_mode)
        is CameraAdjustment.FlipVideo -> context.getString(R.string.flip_video)
        is CameraAdjustment.Eis -> context.getString(R.string.image_stabilization_enabled)
        is CameraAdjustment.AntiFlickerMode -> context.getString(R.string.anti_flicker)
    }
}

fun CameraAdjustment.toUiValue(context: Context): String {
    return when (this) {
        is CameraAdjustment.HdrMode -> if (this.mode == CameraAdjustment.HdrMode.Mode.ON) {
            context.getString(R.string.on)
        } else {
            context.getString(R.string.off)
        }
        is CameraAdjustment.ExposureMode -> when (this.mode) {
            CameraAdjustment.ExposureMode.Mode.AUTO -> context.getString(R.string.auto)
            CameraAdjustment.ExposureMode.Mode.SHUTTER_PRIORITY -> context.getString(R.string.shutter_priority)
            CameraAdjustment.ExposureMode.Mode.MANUAL -> context.getString(R.string.manual)
        }
        is CameraAdjustment.ShutterSpeed -> buildString {
            append("1/")
            // Values missing from the table fall back to the entry for 1. The double-bang throws
            // if that entry is absent as well.
            append(CameraAdjustment.ShutterSpeed.extendedValues[value] ?: CameraAdjustment.ShutterSpeed.extendedValues[1]!!)
        }
        is CameraAdjustment.IsoLimit -> {
            ((100 * 2.0.pow(this.index.minus(1))).toInt()).toString()
        }
        is CameraAdjustment.LevelSetting.BrightnessLevel->  this.value.toString()
        is CameraAdjustment.LevelSetting.ContrastLevel->  this.value.toString()
        is CameraAdjustment.LevelSetting.EvCorrection ->this.value.toString()
        is CameraAdjustment.LevelSetting.SaturationLevel->  this.value.toString()
        is CameraAdjustment.WhiteBalancePreset -> when (this.type) {
            CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Auto ->
                context.getString(R.string.auto)
            CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Fluorescent ->
                context.getString(R.string.tungsten)
            CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Daylight ->
                context.getString(R.string.fluorescent)
            CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Cloudy ->
                context.getString(R.string.daylight)
            CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Shade ->
                context.getString(R.string.cloudy)
            is CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Manual ->  this.type.value
        }
        is CameraAdjustment.SharpnessLevel-> when (this.level) {
            CameraAdjustment.SharpnessLevel.Level.Low ->  context.getString(R.string.low)
            CameraAdjustment.SharpnessLevel.Level.Medium ->  context.getString(R.string.medium)
            CameraAdjustment.SharpnessLevel.Level.High-> context.getString(R.string.high)
        }
        is CameraAdjustment.ViewAngle -> when (this.angle) {
            CameraAdjustment.ViewAngle.Angle.Flat -> context.getString(R.string.flat)
            CameraAdjustment.ViewAngle.Angle.Narrow ->context.getString(R.string.narrow)
            CameraAdjustment.ViewAngle.Angle.Normal ->context.getString(R.string.normal)
            CameraAdjustment.ViewAngle.Angle.Wide ->context.getString(R.string.wide)
            CameraAdjustment.ViewAngle.Angle.Fisheye ->context.getString(R.string.fisheye)
        }
        is CameraAdjustment.AutoExposureMode -> when (this.mode) {
            CameraAdjustment.AutoExposureMode.Mode.Wide -> context.getString(R.string.wide)
            CameraAdjustment.AutoExposureMode.Mode.Auto -> context.getString(R.string.auto_adjust)
        }
        is CameraAdjustment.AeMeteringMode -> when (this.mode) {
            CameraAdjustment.AeMeteringMode.Mode.Center -> context.getString(R.string.metering_mode_center)
            CameraAdjustment.AeMeteringMode.Mode.Average ->context.getString(R.string.metering_mode_average)
            CameraAdjustment.AeMeteringMode.Mode.Spot -> context.getString(R.string.metering_mode_spot)
        }
        is CameraAdjustment.FlipVideo -> when (this.mode) {
            CameraAdjustment.FlipVideo.Mode.Auto -> context.getString(R.string.auto)
            CameraAdjustment.FlipVideo.Mode.FlipEnable -> context.getString(R.string.on)
            CameraAdjustment.FlipVideo.Mode.FlipDisable -> context.getString(R.string.off)
        }
        is CameraAdjustment.Eis -> when (this.mode) {
            CameraAdjustment.Eis.Mode.ENABLE -> context.getString(R.string.on)
            CameraAdjustment.Eis.Mode.DISABLE -> context.getString(R.string.off)
        }
        is CameraAdjustment.AntiFlickerMode -> when (this.mode) {
            CameraAdjustment.AntiFlickerMode.Mode.DISABLE -> context.getString(R.string.off)
            CameraAdjustment.AntiFlickerMode.Mode.HZ_50 -> context.getString(R.string.hz_50)
            CameraAdjustment.AntiFlickerMode.Mode.HZ_60 -> context.getString(R.string.hz_60)
            CameraAdjustment.AntiFlickerMode.Mode.AUTO -> context.getString(R.string.auto)
        }
    }
}
// endregion
