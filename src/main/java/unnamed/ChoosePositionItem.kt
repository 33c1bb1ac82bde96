package unnamed

import androidx.annotation.StringRes
import com.ralvalix.multicam.R

/**
 * The graphic kinds the type chooser lists, in its order; GfxTypeFragment opens each one's editor
 * (full screen, lower third, over the shoulder, logo).
 */
enum class ChoosePositionItem(@StringRes val title: Int) {
    ADD(R.string.choose_position_full_screen),
    CANCEL(R.string.choose_position_lowerthird),
    EDIT(R.string.choose_position_overshoulder),
    APPLY(R.string.choose_position_logo),
}
