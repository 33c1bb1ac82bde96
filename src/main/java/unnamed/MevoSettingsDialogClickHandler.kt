/*
 * Formats the camera's SD card when the dialog calls back.
 */
package unnamed

import android.content.DialogInterface
import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment

class MevoSettingsDialogClickHandler(
    private val fragment: MevoSettingsFragment
):  (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        // The view model and its mevoId are read when the callback fires, not when the handler is
        // built.
        with(fragment.viewModel) {
            formatMevoSdUseCase.formatSdCard(mevoId)
                .onIoToMain()
                .subscribeSafe()
        }
    }
}
