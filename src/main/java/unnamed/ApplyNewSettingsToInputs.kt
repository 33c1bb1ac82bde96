package unnamed

import io.reactivex.functions.Action

/**
 * Reconnects every camera input so that it picks up the settings just saved.
 */
class ApplyNewSettingsToInputs(private val useCase: LiveSessionDependencies) : Action {
    override fun run() {
        useCase.serviceController.reconnectMevoInputsWithNewSettings()
    }
}
