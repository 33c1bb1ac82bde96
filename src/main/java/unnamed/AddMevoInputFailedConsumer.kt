/*
 * Handles a camera that could not be added as an input. It first sends a connection-initiated
 * analytics event built from the camera's model, firmware, mode, id and address, and then passes
 * the camera and the given wrong state to the failure handler.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.usecase.mevo.AttemptToAddMevoInputFailedUseCase
import com.ralvalix.multicam.analytics.model.events.ConnectionInitiatedEvent

internal class AddMevoInputFailedConsumer<T : Any>(private val useCase:      AttemptToAddMevoInputFailedUseCase,
                                                   private val state:        AttemptToAddMevoInputFailedUseCase.WrongMevoState
): RxConsumer<T>
{
    override fun accept(freeMevo: T)
    {
        // Callers must pass a MevoCamera; any other T fails this cast with ClassCastException
        // before anything is reported.
        freeMevo as MevoCamera
        useCase.analyticsReporter.send(ConnectionInitiatedEvent(freeMevo.id.modelName(), freeMevo.firmwareVersion,
                freeMevo.cameraMode.name, freeMevo.id, freeMevo.baseAddress.address))
        useCase.wrongStateHandler.reportFailure(freeMevo, state)
    }

}
