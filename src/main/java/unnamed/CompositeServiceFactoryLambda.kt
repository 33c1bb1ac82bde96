/*
 * Koin factory that assembles MultiCameraDependencies from four services resolved in the scope
 * (camera manager, bitrate resolver, multicam mixer and Mevo input repository), ignoring any
 * passed parameters.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer

class CompositeServiceFactoryLambda : Function2<KoinScope, ParametersHolder, MultiCameraDependencies> {
    override fun invoke(p1: KoinScope, p2: ParametersHolder): MultiCameraDependencies {
        return MultiCameraDependencies(
            p1.get(CameraManager::class, null, null),
            p1.get(TargetBitrateResolver::class, null, null),
            p1.get(MulticamMixer::class, null, null),
            p1.get(MevoInputRepository::class, null, null)
        )
    }
}
