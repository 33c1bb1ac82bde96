/*
 * Watches the connection state of a single input, chosen by the id passed in.
 */
package unnamed

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.reactive.asFlow

class MevoInputFlowUseCase(
    coroutineDispatcherProvider: DispatcherProvider,
    private val mevoInputRepository: MevoInputRepository
) : UseCase<String, Boolean>(coroutineDispatcherProvider) {

    override fun execute(parameters: String): Flow2<Resource<Boolean, Exception>> {
        // Converts the repository's reactive stream to a Flow, and distinctUntilChanged drops a
        // result equal to the one before it, so collectors only see changes.
        return InputConnectionStateFlow(mevoInputRepository.observeInputs().asFlow(), parameters)
            .distinctUntilChanged()
    }
}
