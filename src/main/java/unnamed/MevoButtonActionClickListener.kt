/*
 * A dialog click listener that turns the chosen row into a PowerButtonAction, passes it to the
 * settings view model and then dismisses the dialog.
 */
package unnamed

import android.content.DialogInterface

import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment

class MevoButtonActionClickListener(
    private val fragment: MevoSettingsFragment,
    private val buttonActions: List<ListItem>,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, index: Int) {
        // The row's id, not the clicked index, picks the enum ordinal. For example, id 2 selects
        // values()[2].
        val position = buttonActions[index].id.toInt()
        val action: PowerButtonAction = PowerButtonAction.values()[position]
        fragment.viewModel.updateMevoButtonAction(action = action)
        dialogInterface.dismiss()
    }
}
