package unnamed

import io.reactivex.Completable

/**
 * Wraps a single SceneRepository so it can be passed as one value.
 */
class SceneRepositoryHolder(
                            val sceneRepository: SceneRepository) {
    /** Adds the FFOV output scene (id 65534), fed by the camera's FFOV input. */
    fun execute(): Completable = Completable.fromAction { sceneRepository.addScene(FeedScene(65534, 65534)) }
}
