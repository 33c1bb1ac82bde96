/*
 * Passes each tapped bitrate option in the quality list to the fragment's view model as the
 * selected quality.
 */
package unnamed

import com.ralvalix.ce.golive.presentation.quality.CaptureQualityFragment

class QualitySelectionHandler(private val fragment: CaptureQualityFragment) : BindingListAdapter.ItemHandlers<BitrateOption> {
    override val itemHandler get() = { item: BitrateOption ->
        fragment.viewModel.selectQuality(item)
    }
}
