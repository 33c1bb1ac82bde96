package unnamed

import android.view.View
import androidx.lifecycle.viewModelScope
import com.ralvalix.multicam.gfx.layout.GfxLayoutViewModel
import kotlinx.coroutines.launch

/**
 * The position screen's save button: shows progress and applies the item in its chosen position.
 */
class GfxLayoutClickListener(private val viewModel: GfxLayoutViewModel) : View.OnClickListener {

    override fun onClick(view: View?) {
        viewModel.isLoading.castAndSet(true)
        viewModel.viewModelScope.launch { applyGfxItem(viewModel) }
    }
}
