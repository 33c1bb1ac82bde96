/*
 * Holds one SceneRepository in a public read-only property.
 */
package unnamed

class SceneRepositoryHolder2(val sceneRepository: SceneRepository)
