/*
 * Dependency definition for GfxLayoutViewModel. The first caller parameter must be the GfxItem,
 * and the other four constructor arguments are resolved from the scope by type.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.gfx.GfxItem
import com.ralvalix.multicam.gfx.layout.GfxLayoutViewModel

object GfxLayoutViewModelDefinition: (Scope, DefinitionParameters) -> GfxLayoutViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters) : GfxLayoutViewModel {
        val gfxItem: GfxItem = params.component1()
        return GfxLayoutViewModel(gfxItem, scope.get(null, null), scope.get(null, null), scope.get(null, null), scope.get(null, null))
    }
}
