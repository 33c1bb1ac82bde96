package unnamed

import com.ralvalix.ce.common_ui.domain.model.gfx.GfxItem

/**
 * Gets one graphics item by its id (the editors' getGfxItemByIdUseCase); an unknown id ends as
 * Resource.Error.
 */
class LogoUploader(
    coroutineDispatcherProvider: DispatcherProvider,
    private val gfxItemRepository: GfxRepository2,
) : BaseUseCase<String, GfxItem>(coroutineDispatcherProvider) {

    override suspend fun doWork(param: String): GfxItem =
        gfxItemRepository.findItem(param) ?: throw NoSuchElementException("No GFX item $param")
}
