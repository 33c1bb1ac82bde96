/*
 * Pushes each VU status into a scene row's data binding.
 */
package unnamed

class VuStatusHandler(private val holder: SceneListAdapter.SceneViewHolder) : (VuStatus) -> Unit {
	override fun invoke(vuStatus: VuStatus) {
		holder.binding.setVariable(22, vuStatus)
		// Applies the new value now instead of at the next frame.
		holder.binding.executePendingBindings()
	}
}
