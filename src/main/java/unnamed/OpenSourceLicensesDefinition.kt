/*
 * A Koin definition that builds the open-source licenses view model, resolving its HTML-loading
 * dependency from the scope.
 */
package unnamed

import com.ralvalix.multicam.settings.presentation.open_source_licenses.OpenSourceLicensesViewModel

object OpenSourceLicensesDefinition : Function2<KoinScope, ScopeParameters, OpenSourceLicensesViewModel> {
    override fun invoke(scope: KoinScope, parameters: ScopeParameters): OpenSourceLicensesViewModel {
        return OpenSourceLicensesViewModel(
            getOpenSourceLicensesHtml = scope.get()
        )
    }
}
