/*
 * When a color item is picked, publishes it as a fragment result under the picker's TAG with key
 * "color", then dispatches ConfirmAction to the picker's view model.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.ralvalix.ce.common_ui.colorpicker.ColorPickerFragment

class ColorPickerCallbacks(
    private val fragment: ColorPickerFragment,
) : BindingListAdapter.ItemHandlers<Int> {

    override val itemHandler: (Int) -> Unit = { color ->
        fragment.setFragmentResult(ColorPickerFragment.Companion.TAG, bundleOf("color" to color))
        fragment.viewModel.dispatch(ConfirmAction)
    }
}
