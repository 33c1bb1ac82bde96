/*
 * Koin factory that builds a SourceRemover from four scope-resolved dependencies, passed in this
 * order: CameraManager, SourceRepository, the native MulticamMixer and
 * RemoveAllNativeScenesByInputUseCase. The definition parameters are unused.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("FunctionName")
object MixerDependencyProvider : Function2<Scope, @ParameterName(name = "it") DefinitionParameters, SourceRemover> {
    override fun invoke(p1: Scope, p2: DefinitionParameters) = SourceRemover(
        p1.get(CameraManager::class, null, null) as CameraManager,
        p1.get(SourceRepository::class, null, null) as SourceRepository,
        p1.get(MulticamMixer::class, null, null) as MulticamMixer,
        p1.get(RemoveAllNativeScenesByInputUseCase::class, null, null) as RemoveAllNativeScenesByInputUseCase
    )
}
