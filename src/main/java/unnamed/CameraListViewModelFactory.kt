/*
 * Koin definition that builds CameraListViewModel by resolving each of its nineteen constructor
 * arguments from the scope. The definition parameters are ignored.
 */
package unnamed

import com.ralvalix.ce.common_ui.controller.MevoBrowserControllerWrapper
import com.ralvalix.ce.common_ui.domain.usecase.mevo.AttemptToAddMevoInputFailedUseCase
import com.ralvalix.mevo_list.list.CameraListViewModel

internal object CameraListViewModelFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> CameraListViewModel {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): CameraListViewModel {
        // Each scope.get() takes its type from the constructor parameter in the same position, so
        // changing that constructor changes what is looked up. Any type with no definition in the
        // scope makes resolution fail.
        return CameraListViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
