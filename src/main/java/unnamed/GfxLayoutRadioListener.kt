package unnamed

import android.widget.RadioGroup
import com.ralvalix.multicam.R
import com.ralvalix.multicam.gfx.layout.GfxLayoutViewModel

/**
 * The position screen's two radio groups: [group] 0 is the horizontal one (left/right), 1 the
 * vertical one (top/bottom). The checked side replaces that half of the align; the other half is
 * kept.
 */
class GfxLayoutRadioListener(
    private val group: Int,
    private val viewModel: GfxLayoutViewModel
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(radioGroup: RadioGroup?, checkedId: Int) {
        viewModel.updateViewState { state ->
            val top = state.align == AlignType.TOP_LEFT || state.align == AlignType.TOP_RIGHT
            val left = state.align == AlignType.TOP_LEFT || state.align == AlignType.BOTTOM_LEFT
            val align = when (group) {
                0 -> when (checkedId) {
                    R.id.layoutLeft -> if (top) AlignType.TOP_LEFT else AlignType.BOTTOM_LEFT
                    R.id.layoutRight -> if (top) AlignType.TOP_RIGHT else AlignType.BOTTOM_RIGHT
                    else -> state.align
                }
                else -> when (checkedId) {
                    R.id.layoutTop -> if (left) AlignType.TOP_LEFT else AlignType.TOP_RIGHT
                    R.id.layoutBottom -> if (left) AlignType.BOTTOM_LEFT else AlignType.BOTTOM_RIGHT
                    else -> state.align
                }
            }
            state.copy(align = align)
        }
    }
}
