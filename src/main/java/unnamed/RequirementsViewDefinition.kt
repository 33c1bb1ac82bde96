package unnamed

import android.content.Context

import com.ralvalix.mevo_list.presentation.environment.RequirementsViewModel

object RequirementsViewDefinition : Function2<qa6, ka6, RequirementsViewModel> {
    /**
     * Each dependency is requested by its class with both other arguments null; a cast throws if
     * another type comes back.
     */
    override fun invoke(it: qa6, param: ka6): RequirementsViewModel {
        return RequirementsViewModel(it.get(Context::class, null, null) as Context,
            it.get(ObserveBluetoothStateUseCase::class, null, null) as ObserveBluetoothStateUseCase,
            it.get(ObserveLocationStateUseCase::class, null, null) as ObserveLocationStateUseCase)
    }
}
