/*
 * Adapts a Kotlin lambda to the Material toggle group's button-checked listener. On each change it
 * forwards the group, the checked button id and the checked flag unchanged.
 */
package unnamed

import com.google.android.material.button.MaterialButtonToggleGroup

class ToggleCheckedListener(
    val onChecked: (MaterialButtonToggleGroup, Int, Boolean) -> Unit) :
        MaterialButtonToggleGroup.OnButtonCheckedListener {

    override fun onButtonChecked(
        group: MaterialButtonToggleGroup,
        checkedId: Int,
        isChecked: Boolean) = onChecked.invoke(group, checkedId, isChecked)
}
