/*
 * Clears the store's pendingValue, then persists that cleared state through save().
 */
package unnamed

class ClearStateLambda(
    val owner: PreferencesStore2
) : () -> Unit {
    override fun invoke() {
        owner.pendingValue = null
        owner.save()
    }
}
