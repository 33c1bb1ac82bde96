/*
 * Adapts a list of Int items to RecyclerView rows, inflating the same data-binding layout for
 * every position and wrapping each binding in an IntegerViewHolder along with a column count of 4.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.multicam.R

class ColorPickerAdapter(
            callbacks: BindingListAdapter.ItemHandlers<Int>
    ) : BindingListAdapter<Int>(callbacks) {
        override val handlers: BindingListAdapter.ItemHandlers<Int> = callbacks
        /**
         * An Int's hashCode is its own value, so each id is the item widened to Long, and equal
         * items share an id.
         */
        override fun getItemId(position: Int) = items[position].hashCode().toLong()

        override fun getItemViewType(position: Int) = R.layout.list_item_color_picker

        val columns: Int = 4

        override val variableId: Int
            get() = columns

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)

            val itemBinding =
                    DataBindingUtil.inflate<ListItemColorPickerBinding>(inflater, R.layout.list_item_color_picker,parent,false, null)

            return IntegerViewHolder(itemBinding, columns)
        }
    }
