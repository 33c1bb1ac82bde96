/*
 * Imports a settings map response into the owner's key-value store under "settings" and returns
 * that same store.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValueBase
import com.ralvalix.cameraman.MapResponse
import io.reactivex.functions.Function

internal class SettingsImportMapper(val owner: SettingsFetchFunction) : Function<Any, KeyValueBase> {
    override fun apply(o: Any): KeyValueBase {
        // The input must be a SettingsMapResponse, or the cast throws.
        val response: MapResponse = o as SettingsMapResponse
        val i = owner.keyValue
        // The store is changed in place, so any code that holds owner.keyValue sees the imported
        // values too.
        i.get("settings")
                .importFromMapList(response.map())
        return i
    }
}
