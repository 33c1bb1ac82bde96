/*
 * Builds one input record per camera session from the camera list, the media inputs and the
 * firmware statuses. Body ids come from the inputs and from cameras that are updating; duplicates
 * are dropped, and an id is kept only when both the camera list and the owner's session map know
 * it, then mapped to its session. Each record pairs a session with its first matching input and
 * its Updating status, or null where none matches.
 */
package unnamed

class MevoInputsMerger<T1, T2, T3, R>(
    val owner: CameraListDependencies
) : Combiner {
    override fun combine(mevoList: Any, inputs: Any, fwUpdatingStatuses: Any): Any {
        mevoList as List<AvailableMevoDevice>
        inputs as List<MediaInput<*>>
        fwUpdatingStatuses as List<FirmwareUpdatingStatus>
        // Only Updating statuses supply ids here; other statuses stay in the list but the final
        // lookup matches only Updating ones.
        val updatingIds = fwUpdatingStatuses.asSequence().filter { fwUpdatingStatus ->
            fwUpdatingStatus is Updating
        }.map { fwUpdating -> (fwUpdating as Updating).cameraId }
        // Listed devices go last; sessions for known ids are looked up only for ids present in
        // mevoSessions, and filterNotNull removes any null entries.
        return inputs.asSequence()
            .map { input -> input.bodyId }
            .plus(updatingIds)
            .distinct()
            .filter { bodyId ->
                bodyId in mevoList.map { it.cameraId }
            }
            .filter { bodyId ->
                bodyId in owner.mevoMultiSession.mevoSessions
            }
            .map { bodyId ->
                owner.mevoMultiSession.mevoSessions[bodyId]
            }
            .toList().plus(mevoList).asSequence()
            .filterNotNull()
            .map { mevoConnectionSession ->
                MevoInput(
                    mevoConnectionSession,
                    inputs.firstOrNull { input -> input.bodyId == mevoConnectionSession?.cameraId },
                    fwUpdatingStatuses.firstOrNull { fwUpdatingStatus -> fwUpdatingStatus is Updating && fwUpdatingStatus.cameraId == mevoConnectionSession?.cameraId }
                )
            }.toList()
    }
}
