package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows a list of lines, one text row each (the production screen's debug info list).
 */
class StringListAdapter : RecyclerView.Adapter<StatsViewHolder>() {

    var items: List<String> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StatsViewHolder(parent)

    override fun onBindViewHolder(holder: StatsViewHolder, position: Int) {
        holder.textView.text = items[position]
    }

    override fun getItemCount() = items.size
}
