package unnamed

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * A camera's video presets: the list it offers, and which preset type it uses.
 */
interface LocaleRepository {
    fun loadPresets(mevoId: String): Observable<List<MevoVideoPreset>>

    fun setPresetType(mevoId: String, presetType: PresetType): Completable
}
