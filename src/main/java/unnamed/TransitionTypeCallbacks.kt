package unnamed

import com.ralvalix.multicam.settings.presentation.transition_type.TransitionTypeFragment

class TransitionTypeCallbacks(private val fragment: TransitionTypeFragment) :
    TransitionTypeAdapter.Callbacks {
    override fun getItemHandler(): Function1<TransitionTypeItem, Unit> {
        return { select ->
            val viewModel =
                this@TransitionTypeCallbacks.fragment.viewModel
            val setTransitionTypeUseCase = viewModel.setTransitionTypeUseCase
            // Store the type, then push the updated config to the mixer
            val completable = setTransitionTypeUseCase.appSettingsRepository
                .setTransitionType(select.transition.type)
                .andThen(DeferredCompletable(ApplyTransitionConfigCallable(setTransitionTypeUseCase)))
            // Work runs on the IO scheduler and results are observed on main; errors go to
            // TransitionTypeErrorHandler.
            val disposable = RxSubscribers.subscribeBy(
                RxUtils.observeOnMain(RxUtils.subscribeOnIo(completable)),
                TransitionTypeErrorHandler
            )
            // Added to the view model's composite so it is disposed with the view model.
            viewModel.compositeDisposable.add(disposable)
        }
    }

    override fun getOnItemSelected(): Function1<TransitionTypeItem, Unit> {
        return { action ->
            val viewModel =
                this@TransitionTypeCallbacks.fragment.viewModel
            // Uses the enum ordinal, so reordering the transition types changes which info screen
            // opens; ordinal 0 and ordinals above 4 open nothing.
            when (action.transition.type.ordinal) {
                1 -> viewModel.send(Navigation.Destination.FirstTransitionInfo)
                2 -> viewModel.send(Navigation.Destination.SecondTransitionInfo)
                3 -> viewModel.send(Navigation.Destination.ThirdTransitionInfo)
                4 -> viewModel.send(Navigation.Destination.FourthTransitionInfo)
            }
        }
    }
}
