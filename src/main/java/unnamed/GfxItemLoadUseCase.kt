/*
 * Passes the string parameter straight to the repository's emitItem; the dispatcher provider goes
 * to BaseUseCase.
 */
package unnamed

import kotlin.Unit

class GfxItemLoadUseCase(
    coroutineDispatcherProvider: DispatcherProvider,
    private val gfxItemRepository: GfxRepository2,
    ) : BaseUseCase<String, Unit>(coroutineDispatcherProvider) {

    override suspend fun doWork(params: String) {
        gfxItemRepository.emitItem(params)
    }

}
