/*
 * Single source that reads the bundled default preset JSON asset and emits it as one list of
 * VideoPresetValues, using the repository's asset manager and Moshi.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.mevo.VideoPresetValues

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class DefaultPresetsEmitter(private val deps: MevoPresetRepository): SingleOnSubscribe<List<VideoPresetValues>> {
    override fun subscribe(emitter: SingleEmitter<List<VideoPresetValues>>) {
        val stream = deps.assetManager.open("config/default_iq_presets.json")
        // Closing the reader through use also closes the asset stream, even when reading fails.
        val json = stream.bufferedReader().use {
            it.readText()
        }
        val presets = deps.moshi.adapter(Array<VideoPresetValues>::class.java).fromJson(json) as Array<VideoPresetValues>
        emitter.onSuccess(presets.toList())
    }

}
