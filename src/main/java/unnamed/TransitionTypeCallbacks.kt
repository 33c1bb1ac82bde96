/*
 * Handles the transition type list: picking an item stores its type and pushes the auto director
 * config to the mixer; a selection event maps the type's position to a production command.
 */
package unnamed

import com.ralvalix.multicam.settings.presentation.transition_type.TransitionTypeFragment
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy

class TransitionTypeCallbacks(private val fragment: TransitionTypeFragment) :
    TransitionTypeAdapter.Callbacks {
    override val itemHandler: Function1<TransitionTypeItem, Unit> get() {
        return { select ->
            val viewModel =
                this@TransitionTypeCallbacks.fragment.viewModel
            val setTransitionTypeUseCase = viewModel.selectTransitionTypeUseCase
            // Store the type, then push the updated config to the mixer
            val completable = setTransitionTypeUseCase.appSettingsRepository
                .setTransitionType(select.transition.type)
                .andThen(Completable.defer { setTransitionTypeUseCase.sendAutoDirectorConfigToMixerUseCase.updateConfig() })
            // Errors are only logged; adding to the view model's composite disposable ties the
            // subscription to it.
            val disposable = completable.subscribeOnIo().observeOnMain().subscribeBy(onError = Logger::e)
            viewModel.compositeDisposable.add(disposable)
        }
    }

    override val onItemSelected: Function1<TransitionTypeItem, Unit> get() {
        return { action ->
            val viewModel =
                this@TransitionTypeCallbacks.fragment.viewModel
            // Matches on the enum's ordinal, so reordering the enum changes the command; ordinal 0
            // and anything above 4 dispatch nothing.
            when (action.transition.type.ordinal) {
                1 -> viewModel.dispatch(ProductionAction.ProductionCommand.ClearSelection)
                2 -> viewModel.dispatch(ProductionAction.ProductionCommand.ToggleMute)
                3 -> viewModel.dispatch(ProductionAction.ProductionCommand.OpenLogoEditor)
                4 -> viewModel.dispatch(ProductionAction.ProductionCommand.OpenCameraSelector)
            }
        }
    }
}
