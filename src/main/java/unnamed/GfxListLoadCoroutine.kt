/*
 * Removes the named graphics item through the view model's removal use case.
 */
package unnamed

import com.ralvalix.ce.ui.production.gfx.GfxListViewModel

class GfxListLoadCoroutine(private val viewModel: GfxListViewModel, private val name: String)  {

    suspend fun run() {
        viewModel.removeGfxItemUseCase.execute(name)
    }
}
