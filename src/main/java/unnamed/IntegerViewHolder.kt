/*
 * Binds integer items through a color picker list-item binding, and hands the given binding and
 * variable id to the base holder.
 */
package unnamed

import androidx.databinding.ViewDataBinding

class IntegerViewHolder(binding: ListItemColorPickerBinding, variableId: Int) : BindingViewHolder<Int>(binding, variableId) {
    override val binding: ViewDataBinding = binding

    override val variableId: Int = variableId

}
