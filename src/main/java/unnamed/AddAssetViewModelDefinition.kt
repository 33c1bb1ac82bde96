/*
 * Koin definition that builds an AddAssetViewModel with the scope's CameraRequirementsChecker,
 * resolved by type with no qualifier; the definition parameters are ignored.
 */
package unnamed

import com.ralvalix.ce.ui.asset.AddAssetViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AddAssetViewModelDefinition : Function2<Scope, DefinitionParameters, AddAssetViewModel> {
    override fun invoke(s: Scope, p: DefinitionParameters): AddAssetViewModel {
        return AddAssetViewModel(s.get(CameraRequirementsChecker::class, null, null) as CameraRequirementsChecker)
    }
}
