/*
 * Forwards an item's id, flag value and activation time to the repository.
 */
package unnamed

class UpdateGfxItemUseCase(
    coroutineDispatcherProvider: DispatcherProvider,
    private val gfxItemRepository: GfxItemRepository
) : BaseUseCase<UpdateGfxItemUseCase.Params, Unit>(coroutineDispatcherProvider) {

    override suspend fun doWork(parameters: Params) {
        gfxItemRepository.refreshItemFlags(parameters.id, parameters.value, parameters.activatedAt)
    }

    /**
     * activatedAt defaults to the wall-clock time when Params is built, not when doWork runs.
     */
    data class Params(val id: String, val value: Boolean, val activatedAt: Long = System.currentTimeMillis())
}
