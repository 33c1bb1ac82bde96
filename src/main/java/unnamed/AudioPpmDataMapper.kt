/*
 * Turns the mixer's stream of per-source level lists into a stream of levels for one source.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer
import io.reactivex.Observable

class AudioPpmDataMapper(private val multicamMixer: MulticamMixer) {
    fun observeChannelPpm(sourceId: Int): Observable<VuStatus> {
        return multicamMixer.observePpmData()
            .map(SourceStatusSelector(sourceId))
    }
}
