/*
 * Koin definition function that builds SmallScenesDependencies from four scope lookups: the mixer,
 * the scene list provider, and the Mevo input and settings repositories. The parameters go unused.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RecordingControllerFactory : Function2<Scope, DefinitionParameters, SmallScenesDependencies> {
	override fun invoke(`$this$single`: Scope, it: DefinitionParameters): SmallScenesDependencies = SmallScenesDependencies(
		`$this$single`.get(MulticamMixer::class, null, null),
		`$this$single`.get(SceneListProvider::class, null, null),
		`$this$single`.get(MevoInputRepository::class, null, null),
		`$this$single`.get(MevoSettingsRepository::class, null, null)
	)
}
