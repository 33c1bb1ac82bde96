package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/**
 * Binding of list_item_quality: one TwoLineRadioButton row bound to a capture quality option (variable 11).
 */
class TwoLineRadioButtonBinding2(mc: DataBindingComponent?, root: View) : TwoLineRadioRowBinding<BitrateOption>(mc, root) {

    override fun show(item: BitrateOption?) {
        radioButton.setRadioSelected(item?.isSelected ?: false)
        radioButton.setTitle(item?.title.orEmpty())
        radioButton.setPrimarySubtitle(item?.videoBitrate.orEmpty())
        radioButton.setSecondarySubtitle(item?.audioBitrate.orEmpty())
    }
}
