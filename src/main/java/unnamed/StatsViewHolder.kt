/*
 * Inflates the it_stats layout into a view holder and keeps a reference to its text view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.multicam.R

class StatsViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.it_stats, parent, false)) {
    /**
     * The !! makes construction throw if the layout has no textView id.
     */
    val textView: TextView = itemView.findViewById<TextView>(R.id.textView)!!
}
