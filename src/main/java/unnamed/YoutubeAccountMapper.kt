/*
 * Turns a YouTube account response into a YoutubeSubWarning by combining the first item's
 * subscriber count with three remote-config values read on every call.
 */
package unnamed

import com.ralvalix.multicam.auth.data.api.youtube.YtAccountResponseJson
import io.reactivex.functions.Function

class YoutubeAccountMapper(
    val configRepository: YoutubeAuthDependencies
) : Function<YtAccountResponseJson, YoutubeSubWarning> {

    override fun apply(fromArrayJson: YtAccountResponseJson): YoutubeSubWarning {

        val useVimeoAppId = configRepository.remoteConfig.getBoolean("YOUTUBE_USE_VIMEO_APP_ID")

        val dueDate = configRepository.remoteConfig.getString("YOUTUBE_SUB_LIMIT_DUE_DATE")

        val moreInfo = configRepository.remoteConfig.getString("YOUTUBE_SUB_LIMIT_MORE_INFO")

        // first() throws NoSuchElementException when the response has no items.
        val currentSub = fromArrayJson.items.first().statistics.subscriberCount

        // 0 above the subscriber threshold, otherwise 1 with the Vimeo app id and 2 without
        val subScenario = if (currentSub > (if (useVimeoAppId) 1200 else 1000)) {
            0
        } else if (useVimeoAppId) {
            1
        } else {
            2
        }

        return YoutubeSubWarning(dueDate, subScenario, moreInfo)
    }
}
