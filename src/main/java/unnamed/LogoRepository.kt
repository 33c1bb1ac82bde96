/*
 * Applies an edited GFX item against its previous version. When the content differs, it adds the
 * new item, gives it the old one's active state and activation time, and then removes the old
 * item. When only the alignment changed, it updates the old item in place. Otherwise it changes
 * nothing.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.gfx.GfxItem

class LogoRepository(
    coroutineDispatcherProvider: DispatcherProvider,
    private val gfxItemRepository: GfxRepository2,
    private val activateGfxItemUseCase: UpdateGfxItemUseCase,
    private val removeGfxItemUseCase: GfxItemLoadUseCase,
) : BaseUseCase<LogoRepository.Parameters, Unit>(coroutineDispatcherProvider) {

    override suspend fun doWork(params: Parameters) {
        if (params.newGfxItem.hasDifferentContent(params.oldGfxItem)) {
            Logger.log("[GFX] Creating GFX: $params")
            val newGfxItemId = gfxItemRepository.addItem(params.newGfxItem)
            // With no old item, the new item is only added and nothing is carried over or removed.
            val oldGfxItem = params.oldGfxItem ?: return
            if (oldGfxItem.active) {
                activateGfxItemUseCase(UpdateGfxItemUseCase.Params(newGfxItemId, true, oldGfxItem.activatedAt))
            }
            oldGfxItem.id?.let { removeGfxItemUseCase(it) }
        } else if (params.oldGfxItem != null && params.oldGfxItem.align != params.newGfxItem.align) {
            Logger.log("[GFX] Updating GFX align: $params")
            gfxItemRepository.updateItem(params.oldGfxItem.id, params.newGfxItem.align)
        } else {
            Logger.log("[GFX] Do nothing: $params")
        }
    }

    data class Parameters(val newGfxItem: GfxItem, val oldGfxItem: GfxItem?)
}
