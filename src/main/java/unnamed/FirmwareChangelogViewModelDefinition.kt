/*
 * Dependency definition for FirmwareChangelogViewModel, taking four values from the caller and one
 * further dependency from the scope.
 */
package unnamed

import com.ralvalix.ce.common_ui.presentation.update_fw.FirmwareChangelogViewModel

object FirmwareChangelogViewModelDefinition: (Scope, DefinitionParameters) -> FirmwareChangelogViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters) : FirmwareChangelogViewModel {
        // Parameters are read by position, so the caller must pass the two versions, the URL and
        // the Boolean flag in this order.
        val firmwareVersion: String = params.component1()
        val latestAvailableVersion: String = params.component2()
        val currentVersionUrl: String = params.component3()
        val isUpdateRequired: Boolean = params.component4()

        return FirmwareChangelogViewModel(firmwareVersion, latestAvailableVersion, currentVersionUrl, isUpdateRequired, scope.get(null, null))
    }
}
