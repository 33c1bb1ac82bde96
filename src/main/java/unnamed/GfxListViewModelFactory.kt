/*
 * Factory that builds a GfxListViewModel from three dependencies, each fetched from the given
 * scope with get().
 */
package unnamed

import com.ralvalix.ce.ui.production.gfx.GfxListViewModel

internal object GfxListViewModelFactory : (KoinScope, KoinParameters) -> GfxListViewModel {
    override fun invoke(p1: KoinScope, p2: KoinParameters): GfxListViewModel {
        return GfxListViewModel(
                p1.get(),
                p1.get(),
                p1.get()
        )
    }
}
