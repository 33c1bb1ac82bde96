/*
 * Builds a new CameraAssistantViewModel on each call and ignores the scope and parameters it is
 * given.
 */
package unnamed

import com.ralvalix.ce.ui.production.assistant.CameraAssistantViewModel

object CameraAssistantViewModelCreator : (KoinScope, ParametersHolder) -> CameraAssistantViewModel{
    override operator fun invoke(scope:KoinScope, parameters:ParametersHolder): CameraAssistantViewModel = CameraAssistantViewModel()
}
