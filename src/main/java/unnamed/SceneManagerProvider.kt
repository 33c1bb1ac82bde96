package unnamed

import com.ralvalix.ce.ui.SceneManager

@Suppress("FunctionName")
object SceneManagerProvider : Function2<qa6, @ParameterName(name = "it") ka6, SceneManager> {
    /**
     * SceneManager depends only on the shared EglState from the container.
     */
    override fun invoke(p1: qa6, p2: ka6) = SceneManager(p1.get(EglState::class, null, null) as EglState)
}
