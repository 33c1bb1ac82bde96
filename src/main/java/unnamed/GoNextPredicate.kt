/*
 * Lets a single caller through while owner.canStartUpdate is true. The first caller to pass clears
 * the flag and marks the task restart pending. Later callers get false until the flag is set
 * again, and each result is logged.
 */
package unnamed

class GoNextPredicate(private val owner: MevoFwUpdater, private val state: MevoFwUpdater.UpdateTask) : Filter<Boolean> {
    override fun test(it: Boolean): Boolean {
        val goNext = synchronized(owner.canStartUpdate as Any) {
            if (owner.canStartUpdate) {
                owner.canStartUpdate = false
                state.restartPending = true
                true
            } else {
                false
            }
        }

        Logger.log("goNext=$goNext")

        return goNext
    }
}
