package unnamed

import androidx.databinding.ViewDataBinding

/**
 * Keeps its own references to the binding and variable id and returns them from the overrides.
 */
class IntegerViewHolder(private val binding: ItemDataBinding, private val variableId: Int) : BindingViewHolder<Int>(binding, variableId) {
    override fun getBinding(): ViewDataBinding = binding

    override fun getVariableId(): Int = variableId

}
