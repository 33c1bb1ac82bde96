/*
 * Koin definition for MevoDetailsViewModel: the first definition parameter goes first, followed by
 * five dependencies resolved by type from the scope.
 */
package unnamed

import com.ralvalix.ce.presentation.mevo_details.MevoDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val MevoDetailsViewModelFactory = { scope: Scope, params: DefinitionParameters ->
  MevoDetailsViewModel(
    params.component1(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get()
  )
}
