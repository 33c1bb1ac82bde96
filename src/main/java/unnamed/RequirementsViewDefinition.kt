/*
 * Koin definition building a RequirementsViewModel from the scope's Context and its Bluetooth and
 * location state use cases. Each is resolved by type with no qualifier, and the definition
 * parameters are ignored.
 */
package unnamed

import android.content.Context

import com.ralvalix.mevo_list.presentation.environment.RequirementsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RequirementsViewDefinition : Function2<Scope, DefinitionParameters, RequirementsViewModel> {
    override fun invoke(it: Scope, param: DefinitionParameters): RequirementsViewModel {
        // Koin's get throws if the scope has no matching definition for any of the three types.
        return RequirementsViewModel(it.get(Context::class, null, null) as Context,
            it.get(ObserveBluetoothStateUseCase::class, null, null) as ObserveBluetoothStateUseCase,
            it.get(ObserveLocationStateUseCase::class, null, null) as ObserveLocationStateUseCase)
    }
}
