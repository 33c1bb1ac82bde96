/*
 * Click listener for scene items. Kind 0 passes the item to the item handler, and kind 1 passes it
 * with the holder's settings button to the click listener. Any other kind throws on each click.
 */
package unnamed

import android.view.View

class SettingsClickListener(private val kind: Int, private val binding: Any, private val fragmentState: Any, private val destination: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		when (kind) {
			0 -> {
				(fragmentState as ItemHandlers).itemHandler.invoke(destination as SceneItem)
			}
			1 -> {
				((fragmentState as ItemHandlers) as SceneListCallbacks).itemClickListener.invoke(destination as SceneItem, (binding as SceneViewHolder).binding.settingsButton)
			}
			else -> {
				throw NullPointerException()
			}
		}
	}
}
