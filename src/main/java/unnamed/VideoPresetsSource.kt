/*
 * Single source that reads the iq_presets setting as a JSON array and emits it as a list of video
 * preset values.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValue
import com.ralvalix.ce.common_ui.domain.model.mevo.VideoPresetValues
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class VideoPresetsSource(private val moshiHolder: MevoPresetRepository,
                         private val settings: MevoSettings
) : SingleOnSubscribe<List<VideoPresetValues>> {

    override fun subscribe(emitter: SingleEmitter<List<VideoPresetValues>>) {
        // If parsing fails or fromJson returns null, the parser or the cast throws. Single.create
        // then passes that exception to onError instead of emitting a list.
        val keyValue: KeyValue = settings.map.getKeyValue("iq_presets")
        val arr = moshiHolder.moshi.adapter(Array<VideoPresetValues>::class.java)
            .fromJson(keyValue.exportAsString()) as Array<VideoPresetValues>
        emitter.onSuccess(arr.toList())
    }
}
