package unnamed

import android.widget.TextView
import com.ralvalix.multicam.R

/**
 * Binding adapters for text: a duration in milliseconds shown in seconds, as the transition list
 * shows it.
 */
object TextBindings {

    @JvmStatic
    fun setText(view: TextView, durationMs: Int) {
        view.text = view.context.getString(R.string.format_duration_sec, durationMs / 1000.0)
    }
}
