/*
 * Handles a platform item click by first marking that item selected in the fragment's adapter,
 * then telling the view model which GoLivePlatform was chosen.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.presentation.stream.StreamFragment

/**
 * Listener that handles click events on Go Live platform item
 */
class GoLivePlatformSelectListener(@JvmField val fragment: StreamFragment)
    : BindingListAdapter.ItemHandlers<StreamPlatformItem> {

    override val itemHandler: (StreamPlatformItem) -> Unit = {
        item ->
        fragment.goLivePlatformAdapter.selectById(item.id)
        fragment.viewModel.selectPlatform(GoLivePlatform.values()[item.id])
    }
}
