package unnamed

import com.ralvalix.ce.MulticamMixer

object RecordingControllerFactory : Function2<qa6, ka6, SmallScenesDependencies> {
	/**
	 * The four lookups are positional and must follow the SmallScenesDependencies constructor
	 * order.
	 */
	override fun invoke(`$this$single`: qa6, it: ka6): SmallScenesDependencies = SmallScenesDependencies(
		`$this$single`.get(MulticamMixer::class, null, null),
		`$this$single`.get(SceneListProvider::class, null, null),
		`$this$single`.get(MevoInputRepository::class, null, null),
		`$this$single`.get(MevoSettingsRepository::class, null, null)
	)
}
