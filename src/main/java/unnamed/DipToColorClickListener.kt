package unnamed

import android.view.View
import com.ralvalix.multicam.settings.presentation.transition_type.diptocolor.DipToColorSettingsFragment

/**
 * The colour preview: opens the colour picker with the shown colour. The picked colour comes back
 * as the picker's fragment result.
 */
class DipToColorClickListener(private val fragment: DipToColorSettingsFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val color = fragment.viewModel.viewState.value?.color ?: 0
        fragment.navigateTo(ProductionAction.ProductionCommand.DipToColorPicker(color))
    }
}
