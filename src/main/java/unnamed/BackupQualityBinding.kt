package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/**
 * Binding of list_item_backup_quality: one TwoLineRadioButton row bound to a camera backup quality (variable 11).
 */
class BackupQualityBinding(mc: DataBindingComponent?, root: View) : TwoLineRadioRowBinding<BackupQualityItem>(mc, root) {

    override fun show(item: BackupQualityItem?) {
        radioButton.setRadioSelected(item?.isSelected ?: false)
        item?.let { radioButton.setTitle(RecordingInfo.values()[it.id].toNameRes()) }
    }
}
