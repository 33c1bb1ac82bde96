package unnamed

import android.view.View

class LongClickHandler(
    val adapter: BindingListAdapter<*, *>,
    val value: StatefulItem
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // The cast fails unless the adapter is a StatefulItemList.Adapter.
        val listener = (adapter as StatefulItemList.Adapter).bindListener()
        listener(value, v)
        // Returning true consumes the long click.
        return true
    }
}
