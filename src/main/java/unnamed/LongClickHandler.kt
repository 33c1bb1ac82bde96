/*
 * Long-click listener that fetches the callback's listener on each long click, calls it with the
 * item and view, and consumes the event.
 */
package unnamed

import android.view.View

class LongClickHandler(
    val adapter: NetworkAdapter.Callbacks,
    val value: StatefulItem
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val listener = adapter.bindListener()
        listener(value, v)
        return true
    }
}
