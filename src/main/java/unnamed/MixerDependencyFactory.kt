package unnamed

/**
 * Builds the scene controller from the scoped scene repository and mixer.
 */
object MixerDependencyFactory : Function2<Scope, ka6, MixerSceneController> {
    override fun invoke(p1: Scope, p2: ka6): MixerSceneController {
        return MixerSceneController(
            sceneRepository = p1.get(),
            mixer = p1.get()
        )
    }
}
