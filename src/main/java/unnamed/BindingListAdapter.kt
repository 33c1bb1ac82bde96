/*
 * Base RecyclerView adapter that inflates each row with data binding into a BindingViewHolder,
 * then binds that holder to its item and the optional handlers. Subclasses choose the layout
 * through the view type and the binding variable through variableId.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindingListAdapter<T>(
    open val handlers: ItemHandlers<T>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemHandlers<T> {
        val itemHandler: (T) -> Unit
    }

    open val variableId: Int = -1

    protected var items: List<T> = emptyList()
        private set

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder<T>).bind(items[position], handlers)
    }

    /**
     * viewType is inflated as a layout resource id, so getItemViewType must return layout ids.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        ).let {
            BindingViewHolder<T>(it, variableId)
        }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? BindingViewHolder<T>)?.onBeforeBind()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? BindingViewHolder<T>)?.onAfterBind()
    }

    /**
     * Compares by equals, so an equal list does nothing; any difference swaps the reference and
     * redraws every row.
     */
    open infix fun setItems(data: List<T>) {
        if (items != data) {
            items = data
            notifyDataSetChanged()
        }
    }
}
