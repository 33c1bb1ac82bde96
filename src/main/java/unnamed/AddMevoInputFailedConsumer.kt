package unnamed

import com.ralvalix.ce.common_ui.domain.usecase.mevo.AttemptToAddMevoInputFailedUseCase

internal class AddMevoInputFailedConsumer<T : Any>(private val useCase:      AttemptToAddMevoInputFailedUseCase,
                                                   private val state:        AttemptToAddMevoInputFailedUseCase.WrongMevoState
): RxConsumer<T>
{
    override fun accept(freeMevo: T)
    {
        // Smart cast; a value that is not a MevoCamera throws ClassCastException here.
        freeMevo as MevoCamera
        // The analytics event is sent before the wrong-state handler runs.
        useCase.analyticsReporter.sendAnalytics(freeMevo.toConnectionInitiatedEvent())
        useCase.wrongStateHandler.handle(freeMevo, state)
    }

}
