/*
 * Exposes the repository's Rx input stream as a Flow of input lists, converted with asFlow and
 * wrapped in MevoInputsFlow.
 */
package unnamed

import kotlinx.coroutines.reactive.asFlow

class ObserveMevoInputsUseCase(
	coroutineDispatcherProvider: DispatcherProvider,
	private val mevoInputRepository: MevoInputRepository
) : UseCase<Unit, List<MevoInput>>(coroutineDispatcherProvider) {

	override fun execute(parameters: Unit) = MevoInputsFlow(mevoInputRepository.observeInputs().asFlow())
}
