package unnamed

import android.content.DialogInterface
import com.ralvalix.mevo_list.ui.dev.DevOptionsFragment

/**
 * Saves the picked limit of connected cameras to the dev settings.
 */
class DevOptionsClickListener(
        private val fragment: DevOptionsFragment,
        private val limitOptions: List<Int>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val viewModel = fragment.viewModel
        // Throws if dev settings have not been loaded yet, as the decoder picker does.
        val devSettings = viewModel.devSettings.value!!
        viewModel.updateDevSettingsUseCase.saveSettings(devSettings.copy(maxConnectedMevoLimit = limitOptions[which]))
            .applySchedulers()
            .subscribeSafely()
    }
}
