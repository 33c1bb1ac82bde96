/*
 * Builds a MevoCropViewModel from the dependency-injection scope. The first injection parameter
 * supplies the String id. Every other constructor argument is resolved from the scope by its
 * class, with both optional arguments passed as null.
 */
package unnamed

import com.ralvalix.ce.presentation.crop.MevoCropViewModel

object CropViewModelFactory : (KoinScope, InjectionParameters) -> MevoCropViewModel {
    override fun invoke(scope: KoinScope, parameters: InjectionParameters): MevoCropViewModel {
        // The caller must pass the crop target's id as the first injection parameter; no other
        // parameter is read.
        val (id: String) = parameters
        // Arguments are positional, so this order must match the MevoCropViewModel constructor.
        // Reordering two lookups whose types the constructor can accept would wire the wrong
        // dependencies without any error.
        return MevoCropViewModel(
            id,
            scope.get(ScenesObserverHolder::class, null, null),
            scope.get(SceneListProvider2::class, null, null),
            scope.get(SceneManagerHolder::class, null, null),
            scope.get(StaticShotSelection::class, null, null),
            scope.get(AddStaticShotUseCase::class, null, null),
            scope.get(StaticShotHolder::class, null, null),
            scope.get(DeleteStaticShotUseCase::class, null, null),
            scope.get(CameraControllerHolder::class, null, null),
            scope.get(MultiCameraControllerHolder::class, null, null),
            scope.get(MultiCameraControllerHolder2::class, null, null),
            scope.get(MevoSettingsUseCaseHolder::class, null, null),
            scope.get(MevoSettingsHolder2::class, null, null),
            scope.get(MultiCameraDependencies::class, null, null),
            scope.get(MulticamHolder::class, null, null),
            scope.get(SceneRepositoryHolder::class, null, null),
            scope.get(RemoveFfovOutputSceneUseCase::class, null, null),
            scope.get(MevoInputFlowUseCase::class, null, null),
            scope.get(DevSettingsSource::class, null, null),
            scope.get(ObserveCropSettingsUseCase::class, null, null)
        )
    }
}
