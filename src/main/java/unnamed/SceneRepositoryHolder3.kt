/*
 * Keeps a private scene repository reference and exposes nothing else.
 */
package unnamed

class SceneRepositoryHolder3(private val sceneRepository: SceneRepository)
