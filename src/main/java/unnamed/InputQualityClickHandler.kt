/*
 * List item handler that passes each tapped input quality item to the fragment's view model, which
 * it reads at tap time.
 */
package unnamed

import com.ralvalix.multicam.settings.presentation.input.InputQualityFragment

class InputQualityClickHandler(private val fragment: InputQualityFragment) : BindingListAdapter.ItemHandlers<InputQualityListItem> {
    override val itemHandler get() = { item: InputQualityListItem ->
        val model = fragment.viewModel

        model.updateInputQuality(item)
    }
}
