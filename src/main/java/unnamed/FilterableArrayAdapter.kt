package unnamed

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

/**
 * The enterprise Wi-Fi dialog's dropdown adapter: its filter keeps every entry, so the text set on a
 * dropdown does not hide the other choices.
 */
class FilterableArrayAdapter<T>(context: Context, resource: Int, private val objects: Array<T>) :
    ArrayAdapter<T>(context, resource, objects) {

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply {
            values = objects
            count = objects.size
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) = notifyDataSetChanged()
    }
}
