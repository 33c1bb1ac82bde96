/*
 * Handles a tap on a preferred-shot row: the tapped item's selection is flipped and passed, with
 * its shot id, to PreferredSceneCheck and SetPreferredScene over the repository's getAll,
 * subscribed on IO with results on main; retry does nothing.
 */
package unnamed

import com.ralvalix.ce.ui.production.assistant.director.AutoDirectorFragment

class AutoDirectorCallbacks(private val fragment: AutoDirectorFragment) : NetworkStateAdapter.NetworkStateCallback<PreferredShotItem> {

    override val itemHandler: (PreferredShotItem) -> Unit
        get() = {
            with(AutoDirectorFragment.viewModelOf(fragment).togglePreferredSceneUseCase) {
                val preferred = !it.selected
                sceneRepository.getAll()
                    .A()
                    .k(PreferredSceneCheck(preferred))
                    .d(SetPreferredScene(this@with, it.shotId, preferred))
                    .onIo()
                    .toMain()
                    .subscribeSafe()
            }
        }

    override val retryAction: () -> Unit = NoOpRetryAction
}
