package unnamed

import com.ralvalix.ce.common_ui.colorpicker.ColorPickerFragment

class ColorPickerCallbacks(
    private val fragment: ColorPickerFragment,
) : BindingListAdapter.ItemHandlers<Int> {

    /**
     * Sends the picked color back under the picker tag, then confirms, which closes the picker.
     */
    override fun getItemHandler(): (Int) -> Unit = { color ->
        setFragmentResult(fragment, ColorPickerFragment.Companion.TAG, bundleOf("color" to color))
        fragment.performAction(ConfirmAction)
    }
}
