/*
 * Sets the broadcast's status to the stored visibility, leaving other fields unchanged.
 */
package unnamed

class SectionUpdater(val section: Visibility) : (LiveBroadcast) -> LiveBroadcast {
    override fun invoke(it: LiveBroadcast): LiveBroadcast = it.copy(status = this.section)
}
