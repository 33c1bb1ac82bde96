/*
 * Adapts a Kotlin lambda to CompoundButton's check listener and passes the button and the new
 * checked state through unchanged.
 */
package unnamed

import android.widget.CompoundButton

class CheckedChangeAdapter(
    val listener: (CompoundButton, Boolean) -> Unit
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        listener.invoke(buttonView, isChecked)
    }
}
