/*
 * Lists PermissionRequirement rows with stable ids. The single Callbacks object serves as both
 * listener and item handler, and each row's toggle reports changes through it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.multicam.R

class RequirementListAdapter(val callbacks: Callbacks
) : NetworkStateAdapter<PermissionRequirement>(callbacks) {

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Derives the id from the item's class simple name, so two items of the same class share
        // an id. A position equal to items.size, or an empty list, gets NO_ID.
        return if (position != items.size && items.isNotEmpty()) {
            this.items[position].javaClass.simpleName.hashCode().toLong()
        } else RecyclerView.NO_ID
    }

    override val variableId: Int
        get() = 8

    override val dataLayoutId: Int
        get() = R.layout.list_item_requirement

    override val listener: NetworkStateCallback<PermissionRequirement>
        get() = callbacks

    override val handlers: ItemHandlers<PermissionRequirement>
        get() = callbacks

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RequirementViewHolder(
            ListItemRequirementBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )


    class RequirementViewHolder(override val binding: ListItemRequirementBinding) : BindingViewHolder<PermissionRequirement>(binding, 12) {

        // Attaches the toggle listener with the handlers and this requirement before super.bind;
        // super receives null handlers, so toggles reach the handlers only through that listener.
        override fun bind(item: PermissionRequirement, handlers: ItemHandlers<PermissionRequirement>?) {
            val requirement = item as PermissionRequirement
            binding.toggle.setOnCheckedChangeListener(
                RequirementCheckedChangeListener(
                    handlers,
                    requirement
                )
            )
            super.bind(requirement, null)
        }
    }

    interface Callbacks : NetworkStateCallback<PermissionRequirement> {

        fun getCheckedChangeHandler(): ((PermissionRequirement, Boolean) -> Unit)

    }
}
