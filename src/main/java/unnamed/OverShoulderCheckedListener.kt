/*
 * Applies a radio-group choice to the over-shoulder graphic. The type fixed at construction
 * decides what the checked button sets: 0 sets text colour, 1 horizontal alignment and 2 vertical
 * alignment. After the state update, the view model is refreshed.
 */
package unnamed

import android.widget.RadioGroup
import com.ralvalix.multicam.R
import com.ralvalix.multicam.gfx.overshoulder.OverShoulderDetailViewModel

class OverShoulderCheckedListener(val type: Int, val overShoulderDef: Any,
    val viewModel: Any
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup?, checkedId: Int) {
        // viewModel must be an OverShoulderDetailViewModel, or this cast throws.
        val model = viewModel as OverShoulderDetailViewModel
        when (type) {
            0 -> model.updateViewState { it.copy(textColor = colorIdToArgb(checkedId)) }
            // For type 1, the checked id is first mapped to LEFT, CENTER or RIGHT and then applied
            // through a copy lambda.
            1 -> model.updateViewState(OverShoulderCopyLambda(getTextAlignment(checkedId)))
            2 -> model.updateViewState { it.copy(verticalAlign = getTextVerticalAlignment(checkedId)) }
            else -> throw NullPointerException()
        }.also { model.refresh() }
    }

    /**
     * Any id other than the left, center and right direction buttons throws, so the group may hold
     * only those buttons.
     */
    private fun getTextAlignment(checkedId: Int) = when (checkedId) {
        R.id.directionLeft -> GfxTextHorizontalAlign.LEFT
        R.id.directionCenter -> GfxTextHorizontalAlign.CENTER
        R.id.directionRight -> GfxTextHorizontalAlign.RIGHT
        else -> throw IllegalArgumentException("View id is not supported by Over Shoulder.")
    }

    /**
     * The same rule applies to vertical alignment: only the top, center and bottom buttons are
     * accepted.
     */
    private fun getTextVerticalAlignment(checkedId: Int) = when (checkedId) {
        R.id.alignmentTop -> GfxTextVerticalAlign.TOP
        R.id.alignmentCenter -> GfxTextVerticalAlign.CENTER
        R.id.alignmentBottom -> GfxTextVerticalAlign.BOTTOM
        else -> throw IllegalArgumentException("View id is not supported by Over Shoulder.")
    }
}
