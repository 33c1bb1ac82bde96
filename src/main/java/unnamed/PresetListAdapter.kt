/*
 * RecyclerView adapter that shows video presets through data binding. It uses a single view type,
 * list_item_preset, which is built as a PresetViewHolder; any other type falls back to the base
 * adapter. Stable ids come from each preset type's ordinal, so two items of the same type share an
 * id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.multicam.R

class PresetListAdapter(private val callbacks: Callbacks) : BindingListAdapter<MevoVideoPreset>(callbacks) {
    // Data binding variable id of the item
    private val bindingId = 19

    init {
        setHasStableIds(true)
    }

    /**
     * The 19 passed here equals bindingId, which variableId reports; the two numbers must stay the
     * same.
     */
    private class PresetViewHolder(override val binding: ListItemPresetBinding) :
        BindingViewHolder<MevoVideoPreset>(binding, 19) {
    }

    override fun getItemId(position: Int) = items[position].type.ordinal.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == R.layout.list_item_preset) {
            val binding = ListItemPresetBinding.inflate(inflater, parent, false)
            PresetViewHolder(binding)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override val handlers get() = callbacks

    override val variableId get() = bindingId

    override fun getItemViewType(position: Int): Int {
        return R.layout.list_item_preset
    }

    interface Callbacks: ItemHandlers<MevoVideoPreset>
}
