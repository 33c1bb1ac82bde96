/*
 * Handles a pick in the decoder-type dialog: it closes the dialog, copies the current dev settings
 * with the chosen decoder type and saves them through the view model's use case on the IO
 * scheduler.
 */
package unnamed

import android.content.DialogInterface
import com.ralvalix.mevo_list.ui.dev.DevOptionsFragment

class DecoderTypeClickListener(private val fragment: DevOptionsFragment, private val videoDecoderTypes: List<VideoDecoderType>) : DialogInterface.OnClickListener {

  override fun onClick(dialogInterface: DialogInterface, i: Int) {
    dialogInterface.dismiss()
    // The index i must match the order of videoDecoderTypes as shown in the dialog.
    val videoDecoderType = videoDecoderTypes[i]
    val devSettings = fragment.viewModel.devSettings.value!!
    val new = devSettings.copy(preferredVideoDecType = videoDecoderType)
    fragment.viewModel.updateDevSettingsUseCase.saveSettings(new).onIo().subscribeSafe()
  }
}
