/*
 * Turns list item taps into dialog click callbacks, passing the item's index in items. That index
 * is -1 for an absent item and the first match for duplicates.
 */
package unnamed

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class DialogItemClickAdapter(val dialogHost: AlertDialog,
                             val items: List<ListItem>,
                             val listener: DialogInterface.OnClickListener)
	: BindingListAdapter.ItemHandlers<ListItem> {

	override val itemHandler: (ListItem) -> Unit get() {
		return { item: ListItem ->
			val i = items.indexOf(item)
			listener.onClick(dialogHost, i)
		}
	}

}
