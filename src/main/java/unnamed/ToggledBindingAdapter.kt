package unnamed

import android.view.View

/**
 * Binding adapter for a toggle icon: the activated state picks the icon's on/off look.
 */
fun setToggled(view: View, toggled: Boolean) {
    view.isActivated = toggled
}
