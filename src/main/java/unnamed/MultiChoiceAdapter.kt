/*
 * A RecyclerView adapter that shows FacebookAllowedCountryItem entries as multi-choice rows. Each
 * row is inflated from a generated binding and wired to the handlers passed in.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.multicam.R

class MultiChoiceAdapter(val callbacks: BindingListAdapter.ItemHandlers<FacebookAllowedCountryItem>) :
    BindingListAdapter<FacebookAllowedCountryItem>(callbacks) {

    init {
        // With stable ids turned on, getItemId must return the same id for the same item across
        // updates.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return when {
            // An empty list, or a position equal to the list size, gives -1, which is
            // RecyclerView's NO_ID. Any other position gives the hash of that item's itemId, so
            // two items with equal itemIds get the same id.
            items.isEmpty() || position == items.size -> -1 // Return NO_ID.
            else -> items[position].itemId.hashCode().toLong()
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding = ListItemMultiChoiceBinding.inflate(
            inflater,
            viewGroup,
            false
        )
        return BindingViewHolder3(binding)
    }

    override val variableId = 7

    fun getLayoutId(position: Int) = R.layout.list_item_multi_choice

    override val handlers get() = callbacks

}
