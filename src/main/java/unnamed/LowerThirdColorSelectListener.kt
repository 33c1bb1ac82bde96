package unnamed

import android.graphics.Color
import android.widget.RadioGroup
import com.ralvalix.multicam.R
import com.ralvalix.multicam.gfx.lowerthird.LowerThirdDetailFragment
import com.ralvalix.multicam.gfx.lowerthird.LowerThirdDetailViewModel

/**
 * Text colour radio group of the lower third editor: white or black text, then a new preview.
 */
class LowerThirdColorSelectListener(val fragment: LowerThirdDetailFragment, val model: LowerThirdDetailViewModel) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val color = if (checkedId == R.id.colorWhite) Color.WHITE else Color.BLACK
        model.updateViewState { it.copy(textColor = color) }
        model.requestUpdate()
    }
}
