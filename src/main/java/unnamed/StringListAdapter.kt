package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows a list of lines, one text row each (the production screen's debug info list).
 */
class StringListAdapter : RecyclerView.Adapter<StringListAdapter.LineHolder>() {

    var items: List<String> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class LineHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LineHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: LineHolder, position: Int) {
        holder.textView.text = items[position]
    }

    override fun getItemCount() = items.size
}
