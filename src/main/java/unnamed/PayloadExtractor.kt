/*
 * Reads the stream quality from GoLive settings, which may be null.
 */
package unnamed

import io.reactivex.functions.Function

internal object PayloadExtractor : Function<GoLiveSettings, VideoQuality?> {
    override fun apply(settings: GoLiveSettings) = settings.streamQuality
}
