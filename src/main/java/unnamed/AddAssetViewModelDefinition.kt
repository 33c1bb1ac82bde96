package unnamed

import com.ralvalix.ce.ui.asset.AddAssetViewModel

object AddAssetViewModelDefinition : Function2<qa6, ka6, AddAssetViewModel> {
    /**
     * Creates the view model with a CameraRequirementsChecker resolved by class.
     */
    override fun invoke(s: qa6, p: ka6): AddAssetViewModel {
        return AddAssetViewModel(s.get(CameraRequirementsChecker::class, null, null) as CameraRequirementsChecker)
    }
}
