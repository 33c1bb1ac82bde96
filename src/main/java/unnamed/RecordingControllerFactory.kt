package unnamed

import com.ralvalix.ce.MulticamMixer

object RecordingControllerFactory : Function2<qa6, ka6, SmallScenesDependencies> {
	/**
	 * The four lookups are positional and must follow the SmallScenesDependencies constructor
	 * order.
	 */
	override fun invoke(`$this$single`: qa6, it: ka6): SmallScenesDependencies = SmallScenesDependencies(
		`$this$single`.c(MulticamMixer::class, null, null),
		`$this$single`.c(SceneListProvider::class, null, null),
		`$this$single`.c(MevoInputRepository::class, null, null),
		`$this$single`.c(MevoSettingsRepository::class, null, null)
	)
}
