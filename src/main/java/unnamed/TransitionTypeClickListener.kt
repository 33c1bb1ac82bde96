package unnamed

import android.view.View

/**
 * A transition row's indicator: opens the settings of the row's transition type.
 */
class TransitionTypeClickListener(
    private val callbacks: TransitionTypeAdapter.Callbacks,
    private val item: TransitionTypeItem
) : View.OnClickListener {

    override fun onClick(view: View?) {
        callbacks.onItemSelected(item)
    }
}
