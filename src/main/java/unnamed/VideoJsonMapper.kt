/*
 * Maps a Vimeo video JSON to a VideoSummary holding the id, name, first picture link, privacy and
 * live date; the picture link is an empty string when there are no sizes.
 */
package unnamed

import com.ralvalix.ce.golive.data.vimeo.api.model.VmVideoJson

class VideoJsonMapper : (VmVideoJson) -> VideoSummary {

    override fun invoke(j: VmVideoJson): VideoSummary =
        VideoSummary(
            j.getVideoId(),
            j.name,
            j.pictures.sizes.firstOrNull()?.link ?: "",
            when(j.privacy.value) {
                "nobody" -> VideoPrivacy.ONLY_ME
                "anybody" -> VideoPrivacy.ANYONE
                "contacts" -> VideoPrivacy.CONTACTS
                "unlisted" -> VideoPrivacy.UNLISTED
                "disable" -> VideoPrivacy.DISABLE
                else -> VideoPrivacy.ONLY_ME
            },
            j.live.date
        )

    companion object {
        val instance = VideoJsonMapper()
    }
}
