/*
 * A view holder for settings items that returns the binding and the view type it was built with.
 */
package unnamed

import androidx.databinding.ViewDataBinding

class SettingsBindingViewHolder(
    private val binding8: SettingsItemBinding,
    private val viewType: Int
) : BindingViewHolder<SettingsItem>(binding8, viewType) {
    override fun getBinding(): ViewDataBinding {
        return binding8
    }

    override fun getViewType(): Int {
        return viewType
    }
}
