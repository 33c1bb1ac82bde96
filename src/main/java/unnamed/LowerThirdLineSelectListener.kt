package unnamed

import com.google.android.material.button.MaterialButtonToggleGroup
import com.ralvalix.multicam.R
import com.ralvalix.multicam.gfx.lowerthird.LowerThirdDetailFragment
import com.ralvalix.multicam.gfx.lowerthird.LowerThirdDetailViewModel

/**
 * Format toggle groups of the lower third editor: [group] 0 = one or two text lines, 1 = with or without image.
 * Only the newly checked button counts; then a new preview is asked for.
 */
class LowerThirdLineSelectListener(val group: Int, val fragment: LowerThirdDetailFragment, val model: LowerThirdDetailViewModel) :
    MaterialButtonToggleGroup.OnButtonCheckedListener {
    override fun onButtonChecked(toggleGroup: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        if (!isChecked) return
        if (group == 0) {
            model.updateViewState { it.copy(twoLine = checkedId == R.id.formatTwoLine) }
        } else {
            model.updateViewState { it.copy(withImage = checkedId == R.id.formatWithImage) }
        }
        model.requestUpdate()
    }
}
