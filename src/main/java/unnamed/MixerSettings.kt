package unnamed

import com.ralvalix.ce.common_ui.domain.model.gfx.GfxItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Observes the graphics items, newest first, for the graphics list and the mixer's GFX sources.
 */
class MixerSettings(
    private val dispatcherProvider: DispatcherProvider,
    private val gfxRepository: GfxRepository2
) {
    operator fun invoke(): Flow<Resource<List<GfxItem>, Exception>> =
        SortedGfxItemsFlow(gfxRepository.observeHasItems()).flowOn(dispatcherProvider.dispatcher())
}
